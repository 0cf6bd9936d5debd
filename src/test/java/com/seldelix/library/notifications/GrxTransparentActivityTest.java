/*
 * Drives the full app launch and checks the notification permission flow through
 * GrxTransparentActivity on API level 35, where posting notifications needs a runtime grant. The
 * home screen starts the transparent activity. Built from that start intent, the activity requests
 * POST_NOTIFICATIONS, and the app's prompt manager then reports a prompt as displayed. A granted
 * result makes ToggleSubject emit true. The feed server runs once for the whole class so the
 * launched app has it to talk to.
 */
package com.seldelix.library.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.feed.ToggleSubject;
import application.DefaultApplication;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import io.reactivex.observers.TestObserver;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The home screen asks for the notification permission through the transparent activity, holding its prompts while the popup shows; a grant turns the app's notification toggle on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class, sdk = 35)
public class GrxTransparentActivityTest {

    /**
     * Started once before any test launches the app, and stopped once after all of them.
     */
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void homeAsksForNotificationsAndAGrantTurnsTheToggleOn() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();
        Intent request = null;
        // Polls up to 50 rounds and sleeps 100 ms whenever nothing has started. Started activities
        // other than GrxTransparentActivity are skipped until that one appears.
        for (int i = 0; i < 50 && request == null; i++) {
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                Thread.sleep(100);
            } else if (started.getComponent() != null
                    && GrxTransparentActivity.class.getName().equals(started.getComponent().getClassName())) {
                request = started;
            }
        }
        assertNotNull(request);
        // Registered in the manifest, so a device finds it.
        assertNotNull(app.getPackageManager().resolveActivity(request, 0));

        // Building the activity from the captured intent keeps whatever extras the home put there.
        GrxTransparentActivity activity = Robolectric.buildActivity(GrxTransparentActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The first requested permission must be POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // Running the looper delivers the activity's notice to the home before the prompt state is
        // read.
        ShadowLooper.idleMainLooper();
        // The home heard that the system popup shows, and holds its own prompts back.
        assertTrue(((SharedApplication) AppComponentManager.getInstance(app)).getAppPromptManager().isPromptDisplayed());

        // Subscribing before the grant records what the toggle emits in response to it.
        TestObserver<Boolean> toggle = ToggleSubject.INSTANCE.getSubject().test();
        // The grant is set on the shadow app before the result callback, so any permission check
        // inside the callback also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Exactly one value, true, is emitted.
        toggle.assertValue(true);
    }
}
