/*
 * Checks that a deep link opened when the app is not running, launched through DeeplinkLauncher,
 * reaches DeeplinkTransitionActivity. That activity must forward the link, the message and the
 * publication id to LaunchActivity and then finish.
 */
package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.feed.DeeplinkLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class DeeplinkTransitionActivityTest {

    private static final String LINK = "dorlavia://open-$|$-type=news-$|$-id=12-$|$-pub=5:News";

    @Test
    public void coldStartHandsTheLinkToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // No activity is passed in, so the start is made from the application and is read back
        // from its shadow.
        DeeplinkLauncher.openDeeplinkActivity(app, null, LINK, "Hello", "5:News", 1, "Home", "A title");
        Intent intent = shadowOf(app).getNextStartedActivity();

        DeeplinkTransitionActivity activity = Robolectric.buildActivity(DeeplinkTransitionActivity.class, intent).setup().get();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.home.LaunchActivity", main.getComponent().getClassName());
        assertEquals(LINK, main.getStringExtra("deepLink"));
        assertEquals("Hello", main.getStringExtra("message"));
        assertEquals("5:News", main.getStringExtra("pubID"));
        // The transition screen finishes itself, leaving only the main screen it started.
        assertTrue(activity.isFinishing());
    }
}
