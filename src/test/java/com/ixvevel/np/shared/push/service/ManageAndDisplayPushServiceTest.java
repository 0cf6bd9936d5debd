/*
 * Drives push alerts through the app's push receiver into ManageAndDisplayPushService under
 * Robolectric, then checks what the notification manager holds. Each test first opens the main
 * activity with a saved language so the app's components start. It then builds the service, feeds
 * it the start intents that the receiver produced, and polls the shadow notification manager until
 * a new notification appears. One feed server serves the whole class. The push cache is cleared
 * after each test so that stacked counts start from nothing.
 */
package com.ixvevel.np.shared.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import app.analytics3.PushNotificationCache;
import app.store.PreferenceStoreProvider;
import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import com.ixvevel.np.shared.push.receiver.CustomUaIntentReceiver;
import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

import start.AppStart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ManageAndDisplayPushServiceTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // The server starts once, before any test opens the app, so the requests made by the
        // activity and the service have a local endpoint to reach.
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    /** The push store outlives a test: its pushes would stack with the next test's. */
    @After
    public void clearStoredPushes() {
        PushNotificationCache.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void storyPushFromTheReceiverIsPostedAndASecondOneStacksWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openTheApp(app);
        // The service is only created here; push() later delivers each start intent to it by hand,
        // since Robolectric never runs a started service by itself.
        ManageAndDisplayPushService service = Robolectric.buildService(ManageAndDisplayPushService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        push(app, service, "Rain expected in the city tonight");
        // Passing null as the old notification means any posted notification ends the wait.
        List<Notification> posted = awaitNotification(manager, null);
        assertEquals(1, posted.size());
        Notification story = posted.get(0);
        assertEquals("News", story.extras.getString(Notification.EXTRA_TITLE));
        // Only the start of the big text is checked, so more text after the alert does not fail
        // the test.
        assertTrue(story.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().startsWith("Rain expected in the city tonight"));

        push(app, service, "Markets close higher");
        // Passing the first notification keeps the wait going until a different object sits at
        // index 0. The size of 1 then shows that the second alert replaced the first one instead
        // of adding a second entry, and its text counts both alerts.
        posted = awaitNotification(manager, story);
        assertEquals(1, posted.size());
        assertEquals("2 news alerts", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void videoPushWhoseFeedIsNotServedIsPostedAsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openTheApp(app);
        ServiceController<ManageAndDisplayPushService> controller = Robolectric.buildService(ManageAndDisplayPushService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The feed server has no video_item feed: the video's feed request fails.
        push(app, controller.get(), "Flood warning for the coast", "dorlavia://open-$|$-type=video-$|$-id=1001-$|$-pub=1");
        List<Notification> posted = awaitNotification(manager, null);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().startsWith("Flood warning for the coast"));
        controller.destroy();
    }

    /** The pushes come while the app is open: its components (and their network) have started. */
    private static void openTheApp(Application app) throws InterruptedException {
        // The stored language set is {"1"}, the same code that push() puts in each alert's
        // langCode extra.
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        Robolectric.buildActivity(DorlaViaActivity.class).setup();
        // Thirty rounds of idling the main looper with 100 ms sleeps give the started components
        // about 3 s of real time to do background work and post results back.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static void push(Application app, ManageAndDisplayPushService service, String text) throws InterruptedException {
        // Without a deep link given, the alert points at the news item with id 1001 on publication
        // 1.
        push(app, service, text, "dorlavia://open-$|$-type=news-$|$-id=1001-$|$-pub=1");
    }

    /** A push as Urban Airship hands it to the app's receiver, which starts the service on it. */
    private static void push(Application app, ManageAndDisplayPushService service, String text, String deepLink) throws InterruptedException {
        Intent push = new Intent(AirshipReceiver.ACTION_PUSH_RECEIVED)
                .putExtra(PushMessage.EXTRA_ALERT, text)
                .putExtra("newDl", deepLink)
                .putExtra("plid", "1")
                .putExtra("langCode", "1");
        // Clearing the recorded starts makes getNextStartedService return the intent from this
        // receiver call, not one left over from an earlier push.
        shadowOf(app).clearStartedServices();
        new CustomUaIntentReceiver().onReceive(app, push);
        // The start intent that the receiver asked for is passed straight to onStartCommand, with
        // flags 0 and start id 1 on every push.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        Thread.sleep(2);
    }

    /** The notifications once one other than the given one is posted. */
    private static List<Notification> awaitNotification(NotificationManager manager, Notification old) throws InterruptedException {
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // This allows up to 300 rounds of 100 ms, about 30 s. The loop ends early once the list is
        // non-empty and its first entry is not the same object as old. On timeout the last list is
        // returned, so the caller's assertions fail.
        for (int i = 0; i < 300 && (posted.isEmpty() || posted.get(0) == old); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            posted = shadowOf(manager).getAllNotifications();
        }
        return posted;
    }
}
