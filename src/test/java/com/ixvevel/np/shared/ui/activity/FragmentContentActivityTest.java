/*
 * Checks that FragmentContentActivity.start builds an intent whose fragment name, here
 * "manage_notification", makes the activity place ManageNotificationFragment in its fragment
 * container.
 */
package com.ixvevel.np.shared.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.fragment.BundleArgs;
import app.resources2.ViewIds;

import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class FragmentContentActivityTest {

    @Test
    public void showsTheFragmentItsCallerNames() {
        Application app = RuntimeEnvironment.getApplication();
        // As NotificationCenterFragment opens the notification settings.
        FragmentContentActivity.start(app, BundleArgs.pubLangArgs(PubLang.fromPreferences(app)), "manage_notification", 0);
        // start() only records the launch on the application's shadow; the recorded intent is what
        // builds the activity below.
        Intent intent = shadowOf(app).getNextStartedActivity();

        FragmentContentActivity activity = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();

        // setup() has already run the whole start lifecycle, so the fragment the activity added is
        // in fragmentContainer by now.
        assertEquals("app.offline2.ManageNotificationFragment",
                activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer).getClass().getName());
    }
}
