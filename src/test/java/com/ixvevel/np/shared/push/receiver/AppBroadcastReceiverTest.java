package com.ixvevel.np.shared.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvevel.np.core.application.NPApplicationLifecycle;
import com.ixvevel.np.shared.prefs.PreferenceStore;
import com.ixvevel.np.shared.push.service.OfflineDownloadService;

import java.io.File;
import java.util.Collections;

import app.store.PreferenceStoreProvider;
import feedserver.FeedServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class AppBroadcastReceiverTest {

    private static FeedServer feedServer;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        feedServer = FeedServer.start(new File("stubs/feedserver/data"), FeedServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopFeedServer() {
        feedServer.stop();
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.BACKGROUND);
    }

    @Test
    public void offlineDownloadSavesTheChosenSectionsStoriesAndNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.getPreferences(app).edit()
                .putBoolean("offlineDownloadOnWifi", true)
                .putStringSet("prefetchSections", Collections.singleton("top-01"))
                .commit();
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        // The app's components start once it comes to the foreground.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.FOREGROUND);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        new AppBroadcastReceiver().onReceive(app, new Intent("com.ixvevel.timesnews.ACTION_START_OFFLINE_DOWNLOAD"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OfflineDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(OfflineDownloadService.class, started).create();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 300 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Notification notification = shadowOf(nm).getNotification(123);
        assertEquals("3 stories saved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
