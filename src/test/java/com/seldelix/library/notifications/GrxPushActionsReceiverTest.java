/*
 * Checks that GrxPushActionsReceiver, given the sticky-close intent that PushIntents builds for a
 * message, removes the notification posted under that message's integer id. A notification is
 * posted first under id 41, the id the message carries. The test then waits until the manager
 * holds no notifications.
 */
package com.seldelix.library.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.seldelix.entity.notifications.GrxPushMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import application.DefaultApplication;
import push.PushIntents;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class GrxPushActionsReceiverTest {

    /** The close button of a sticky push whose closebutton is "0", with the intent NotificationDisplayer puts there. */
    @Test
    public void stickyCloseRemovesTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under id 41 first gives the receiver a notification to remove.
        manager.notify(41, new Notification.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // Among its many positional arguments the message carries the integer id 41, matching the
        // posted notification. Most other arguments are null, false or empty.
        GrxPushMessage message = new GrxPushMessage("Rain in the city", "Read more", "n-41", 41, null, "push", null,
                "1", "0", android.R.drawable.ic_dialog_info, null, null, null, "project-1", null, Collections.emptyList(),
                null, false, null, null, null, null, null, null, false, null, null, false, null, null, null, null, null, false);

        // The intent comes from PushIntents, the same helper the displayer uses, so the test
        // exercises the extras the receiver really gets.
        new GrxPushActionsReceiver().onReceive(app, PushIntents.stickyClosedIntent(app, message));

        // Removal may finish off the main thread, so the loop waits up to about five seconds and
        // stops once the manager is empty.
        for (int i = 0; i < 100 && shadowOf(manager).size() > 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // No notifications left means the one posted above was removed.
        assertEquals(0, shadowOf(manager).size());
    }
}
