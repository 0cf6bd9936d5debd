/*
 * Checks the flash news card under Robolectric. One test starts the card service with a refresh
 * command and waits for its sticky notification. The other runs the periodic refresh worker and
 * checks which service it starts. The card test puts the app in the foreground, and after the
 * class the app is set back to the background, because the lifecycle state lives in a single
 * shared instance.
 */
package com.ixvevel.np.shared.flashNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.sms.SsoManager;
import application.DefaultApplication;
import com.ixvevel.np.core.application.NPApplicationLifecycle;
import com.ixvevel.np.shared.flashNews.worker.RefreshFlashNewsWorker;
import app.store.PreferenceStoreProvider;
import app.user.UserProfile;
import start.AppStart;
import prefs.PreferenceUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The flash card service, started as RefreshFlashNewsWorker starts it, posts a story of the flash feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class FlashNewsNotificationServiceTest {
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
        // Returning the lifecycle to the background stops the foreground state set in the card
        // test from carrying into later test classes in the same process.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.BACKGROUND);
    }

    @Test
    public void refreshCommandPostsTheNextFlashStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The feature flag, selected language 1 and the signed-in user are all stored before the
        // service is created and sent its single command.
        PreferenceUtils.getPreferences(app).edit().putBoolean("flashCardFeaturenew", true).apply();
        PreferenceStoreProvider.getInstance(app).putStringSet("selectedLangs", Collections.singleton("1"));
        SsoManager.getInstance(app).setUser(new UserProfile(new JSONObject("{\"ssoid\":\"7\"}")));
        // The app's components start once it comes to the foreground.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.FOREGROUND);
        // The command, display index and do_not_send_ga extras go on the intent before the service
        // is built, because buildService hands this intent to startCommand.
        Intent intent = new Intent(app, FlashNewsNotificationService.class)
                .putExtra("flash_news_command_key", 1)
                .putExtra("do_not_send_ga", true)
                .putExtra("flash_news_current_display_index", 0);
        // create runs onCreate, and startCommand(0, 1) delivers the intent with flags 0 and start
        // id 1.
        Robolectric.buildService(FlashNewsNotificationService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification card = null;
        // Polls for up to 150 rounds of 100 ms (about 15 seconds) for a notification under
        // StickyNotifier's id, idling the main looper each round so that the feed's callbacks run.
        for (int i = 0; i < 150 && card == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            card = shadowOf(manager).getNotification(StickyNotifier.NOTIFICATION_ID);
        }
        assertNotNull(card);
        // Title and text are read from the notification's extras; the text must be the story
        // headline from the feed data.
        assertEquals("Flash News", String.valueOf(card.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Monsoon rains arrive early in the south",
                String.valueOf(card.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** The periodic refresh starts the flash card service for a user who has not turned the card off. */
    @Test
    public void refreshWorkerStartsTheFlashCardService() {
        Application app = RuntimeEnvironment.getApplication();
        // The parameters are built by hand with a random id, empty input data and no tags; the
        // remaining runtime parts are zero or null, because doWork is called directly rather than
        // through WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null);
        // Earlier service starts are cleared, so the next one read back is the worker's.
        shadowOf(app).clearStartedServices();

        // doWork runs on the test thread, and Robolectric only records the service it starts
        // instead of running it.
        new RefreshFlashNewsWorker(app, params).doWork();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(FlashNewsNotificationService.class.getName(), started.getComponent().getClassName());
    }
}
