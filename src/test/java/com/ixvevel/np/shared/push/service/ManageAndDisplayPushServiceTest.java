package com.ixvevel.np.shared.push.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import app.store.PreferenceStoreProvider;
import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import com.ixvevel.np.shared.push.receiver.CustomUaIntentReceiver;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ManageAndDisplayPushServiceTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void pushFromTheReceiverIsPostedWithItsPublicationAndText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        // The push comes while the app is open: its components (and their network) have started.
        Robolectric.buildActivity(DorlaViaActivity.class).setup();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        Intent push = new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .putExtra(PushMessage.EXTRA_ALERT, "Rain expected in the city tonight")
                .putExtra("plid", "1")
                .putExtra("langCode", "1");
        new CustomUaIntentReceiver().onReceive(app, push);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ManageAndDisplayPushService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        for (int i = 0; i < 300 && posted.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            posted = shadowOf(manager).getAllNotifications();
        }

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rain expected in the city tonight",
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}
