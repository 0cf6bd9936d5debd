/*
 * Checks under Robolectric how a GCM push reaches the app's push service. One test broadcasts a
 * RECEIVE intent and reads back the pushObject JSON the service was started with. Another marks
 * the same intent as GCM's deleted-messages notice. A third calls the Urban Airship receiver
 * directly through a context whose startService throws. startedPushService drains Robolectric's
 * record of started services, so each lookup consumes every intent it passes over.
 */
package com.ixvevel.np.coke.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;

import application.DefaultApplication;
import com.ixvevel.np.shared.push.receiver.CustomUaIntentReceiver;
import com.ixvevel.np.shared.push.service.ManageAndDisplayPushService;
import com.urbanairship.AirshipReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A GCM push broadcast reaches the app's push service as its push object; GCM's own messages do not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CokeGCMPushReceiverTest {

    private static Intent gcm(Application app) {
        // The alert, plid and newDl extras are the values the first test expects back as the push
        // object's message, plid and dl.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("com.urbanairship.push.ALERT", "Rain expected in the city tonight")
                .putExtra("plid", "1")
                .putExtra("newDl", "dorlavia://open-$|$-type=nc");
    }

    @Test
    public void gcmPushStartsThePushServiceWithItsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(gcm(app));
        ShadowLooper.idleMainLooper();

        JSONObject push = new JSONObject(startedPushService(app).getStringExtra("pushObject"));
        assertEquals("Rain expected in the city tonight", push.getString("message"));
        assertEquals("1", push.getString("plid"));
        assertEquals("dorlavia://open-$|$-type=nc", push.getString("dl"));
    }

    @Test
    public void gcmDeletedMessagesNoticeStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The same push with a deleted_messages type must not start the push service.
        app.sendBroadcast(gcm(app).putExtra("message_type", "deleted_messages"));
        ShadowLooper.idleMainLooper();

        assertNull(startedPushService(app));
    }

    @Test
    public void pushArrivingWhileTheSystemRefusesServiceStartsIsDroppedWithoutACrash() {
        Application app = RuntimeEnvironment.getApplication();
        // From Android 8 a background app's plain service start throws.
        ContextWrapper background = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service: app is in background");
            }
        };
        // onReceive gets the throwing wrapper; the test passes only if that exception is contained
        // and no start reaches the real application by another route.
        new CustomUaIntentReceiver().onReceive(background,
                new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED).putExtras(gcm(app).getExtras()));

        assertNull(startedPushService(app));
    }

    private static Intent startedPushService(Application app) {
        Intent started = shadowOf(app).getNextStartedService();
        // Skips services of other classes and returns null once the record is exhausted.
        while (started != null && !ManageAndDisplayPushService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return started;
    }
}
