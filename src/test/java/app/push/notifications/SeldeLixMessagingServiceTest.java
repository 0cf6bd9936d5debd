/*
 * Finds the app's Firebase messaging service by resolving the MESSAGING_EVENT intent for the app's
 * package, builds it with Robolectric and hands it two data-message intents. It then polls the
 * notification manager until both notifications are posted and checks the text of notification 1.
 * It replays that notification's content intent through NotificationProxyActivity and polls until
 * a started activity carries the story's deep link. Each polling loop idles the main looper and
 * sleeps, because posting and opening can finish after the calls that start them return.
 */
package app.push.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.seldelix.library.notifications.processors.NotificationProxyActivity;

import java.util.List;

import application.DefaultApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Pushes that Firebase hands to the app's messaging service are posted, and a tap opens the story. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class SeldeLixMessagingServiceTest {

    /**
     * The activity that the tap starts must carry exactly this string as its data.
     */
    private static final String STORY = "dorlavia://open-$|$-type=news-$|$-id=1001";

    @Test
    public void firebasePushesArePostedAndATapOpensTheStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so the platform does not block posting where it checks this
        // permission at run time.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the intent picks the service that the manifest registers for Firebase
        // messages, so the test names no service class; asSubclass fails at once if that class is
        // not a FirebaseMessagingService.
        ResolveInfo registered = app.getPackageManager().resolveService(event, 0);
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(registered.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();

        // handleIntent is the entry point a FirebaseMessagingService gets delivered intents
        // through; ids 1 and 2 must give two separate notifications.
        service.handleIntent(push(1, "Rain expected in the city tonight", STORY));
        service.handleIntent(push(2, "Markets close higher", "dorlavia://open-$|$-type=news-$|$-id=1002"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The loop runs at most 100 rounds of about 100 ms, roughly 10 seconds, and stops once two
        // notifications are posted.
        for (int i = 0; i < 100 && posted.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            posted = shadowOf(manager).getAllNotifications();
        }
        assertEquals(2, posted.size());
        // Id 1 is the first push, whose notificationIdInt extra is "1".
        Notification rain = shadowOf(manager).getNotification(1);
        assertEquals("Rain expected in the city tonight", String.valueOf(rain.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // The saved intent is what the content PendingIntent would send on a tap.
        Intent tap = shadowOf(rain.contentIntent).getSavedIntent();
        Robolectric.buildActivity(NotificationProxyActivity.class, tap).setup();
        Intent opened = null;
        // The loop runs at most 50 rounds, roughly 5 seconds, and stops at the first started
        // activity.
        for (int i = 0; i < 50 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(STORY, opened.getDataString());
    }

    /** A data message as Firebase's receiver hands it to the service. */
    private static Intent push(int id, String text, String deepLink) {
        // The intent carries the RECEIVE action that Firebase data messages arrive with; the ids
        // come from the id argument, so id 2 gives "m-2", "n-2" and "2".
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-" + id)
                .putExtra("projectId", "")
                .putExtra("notificationId", "n-" + id)
                .putExtra("notificationIdInt", String.valueOf(id))
                .putExtra("contentTitle", "News")
                .putExtra("contentMessage", text)
                .putExtra("deeplink", deepLink);
    }
}
