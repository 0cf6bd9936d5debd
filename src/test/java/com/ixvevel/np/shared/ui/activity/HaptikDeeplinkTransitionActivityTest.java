package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import application.DefaultApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HaptikDeeplinkTransitionActivityTest {

    @Test
    public void signedOutTheAssistantsDeeplinkGoesToTheMainScreen() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), HaptikDeeplinkTransitionActivity.class);
        Activity activity = Robolectric.buildActivity(HaptikDeeplinkTransitionActivity.class, launch).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("app.home.LaunchActivity", started.getComponent().getClassName());
        assertEquals("dorlavia://open-$|$-pub=1-$|$-type=haptik", started.getStringExtra("deepLink"));
        assertTrue(activity.isFinishing());
    }
}
