/*
 * Tests the offline download flow. The start broadcast leads to the offline download service,
 * which fetches the chosen sections' stories from a local feed server and posts one notification
 * with the saved count. A shared helper stores the chosen sections, selects language 1, moves the
 * app to the foreground and sets a connected Wi-Fi network before each download. The second test
 * subclasses the service to hold back one section's response. This lets it check that no count is
 * posted, and the service keeps running, until every section has answered.
 */
package com.ixvevel.np.shared.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.NPApplicationLifecycle;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import com.ixvevel.np.shared.push.service.OfflineDownloadService;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.feed.AppSingletonManager;
import app.feed.PrefetchStatus;
import app.store.PreferenceStoreProvider;
import feedserver.FeedServer;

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
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class AppBroadcastReceiverTest {

    /**
     * Static so that both class-level methods share it: it is started once before the tests and
     * stopped after them.
     */
    private static FeedServer feedServer;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        feedServer = FeedServer.start(new File("stubs/feedserver/data"), FeedServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopFeedServer() {
        feedServer.stop();
        // The lifecycle is reset so this class's foreground state does not reach later test
        // classes in the same process.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.BACKGROUND);
    }

    /** Chooses the sections for offline download, brings the app to the foreground and puts it on Wi-Fi. */
    private static void chooseSectionsOnWifi(Application app, Set<String> sections) throws InterruptedException {
        // commit writes synchronously, so the choices are stored before the app's components
        // start.
        PreferenceStore.getPreferences(app).edit()
                .putBoolean("offlineDownloadOnWifi", true)
                .putStringSet("prefetchSections", sections)
                .commit();
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        // The app's components start once it comes to the foreground.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.FOREGROUND);
        // About three seconds of idling (30 rounds of 100 ms) let the startup work posted by the
        // foreground change finish before the network is set.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected Wi-Fi network, which matches the offlineDownloadOnWifi
        // choice stored above.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void offlineDownloadSavesTheChosenSectionsStoriesAndNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        chooseSectionsOnWifi(app, Collections.singleton("top-01"));

        // onReceive is called directly; the service start it makes is only recorded and is read
        // back on the next line.
        new AppBroadcastReceiver().onReceive(app, new Intent("com.ixvevel.timesnews.ACTION_START_OFFLINE_DOWNLOAD"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineDownloadService.class.getName(), started.getComponent().getClassName());
        // Only onCreate runs here and no start command is delivered, so the download has to begin
        // from creation.
        Robolectric.buildService(OfflineDownloadService.class, started).create();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 300 rounds of 100 ms, about 30 seconds, until any notification is posted.
        for (int i = 0; i < 300 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The count is posted under id 123, and the single top-01 section gives three saved
        // stories.
        Notification notification = shadowOf(nm).getNotification(123);
        assertEquals("3 stories saved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** Holds back the business section's response until the test lets it through. */
    public static class LateBusinessSectionService extends OfflineDownloadService {
        /**
         * Holds the delayed call to super.onResponse; the test checks it to learn that the
         * response has arrived, and runs it to let the response through.
         */
        private Runnable heldResponse;

        @Override
        public void onResponse(VolleyResponse networkResponse, Object result) {
            // Only the first response whose request URL contains biz_news is held; any later one,
            // and every other section's response, passes straight on.
            if (heldResponse == null && networkResponse.networkResponse.request.getUrl().contains("biz_news")) {
                // The lambda captures the response and its result, so running it later delivers
                // both unchanged.
                heldResponse = () -> super.onResponse(networkResponse, result);
                return;
            }
            super.onResponse(networkResponse, result);
        }
    }

    @Test
    public void offlineDownloadOfTwoSectionsCountsOnceAllAreIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts left by an earlier download in this process are dropped.
        AppSingletonManager.getInstance(app).remove("prefetch-OfflineDownloadService");
        chooseSectionsOnWifi(app, new HashSet<>(Arrays.asList("top-01", "biz-01")));

        // The subclass is built without an intent and only created; as in the first test, the
        // download starts from creation.
        ServiceController<LateBusinessSectionService> controller = Robolectric.buildService(LateBusinessSectionService.class).create();
        // The top section's three stories are saved while the business section's response is still out.
        PrefetchStatus top = null;
        // Ends once the business response is held and the status shows three requests whose hits
        // plus errors also equal three, so each of them has finished; it gives up after 300
        // rounds.
        for (int i = 0; i < 300 && (controller.get().heldResponse == null || top == null || top.requests != 3 || top.hits + top.errors != 3); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            top = AppSingletonManager.getInstance(app).getStatus("prefetch-OfflineDownloadService");
        }
        assertNotNull(controller.get().heldResponse);
        assertEquals(3, top.hits + top.errors);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One more second of idling gives the service time to post an early notification, so the
        // empty check below means something.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // The service must not have stopped itself while one section is still outstanding.
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // Running the held call passes the business response to the real onResponse, on the test
        // thread.
        controller.get().heldResponse.run();
        for (int i = 0; i < 300 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // The total of five covers both sections: three from top-01, so two from biz-01. The
        // service then stops itself.
        assertEquals("5 stories saved", shadowOf(nm).getNotification(123).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
