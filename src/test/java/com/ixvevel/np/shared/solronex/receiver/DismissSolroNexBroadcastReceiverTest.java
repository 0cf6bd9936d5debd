package com.ixvevel.np.shared.solronex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push2.PushUtils;
import application.DefaultApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class DismissSolroNexBroadcastReceiverTest {

    /** The sticky news notification's close button, as SolroNexController builds its intent. */
    @Test
    public void closeButtonRemovesTheStickyNotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1005, new Notification.Builder(app, "sticky").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        Intent close = PushUtils.createDismissIntent(app).setAction("com.ixvevel.timesnews.ACTION_CLOSE_STICKY_NOTIFICATIONS")
                .putExtra("KEY_INTENT_STICKY_ITEM_POS", 2)
                .putExtra("KEY_INTENT_NOTIFICATION_ID", 1005)
                .putExtra("KEY_INTENT_IS_NEW_STICKY_NOTIFICATION", true);

        new DismissSolroNexBroadcastReceiver().onReceive(app, close);

        assertEquals(0, shadowOf(manager).size());
    }
}
