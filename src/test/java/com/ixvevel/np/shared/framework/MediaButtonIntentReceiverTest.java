/*
 * Sends media button broadcasts to the app and checks that the music service plays and pauses a
 * live stream, with its foreground notification text following each change. Each press broadcasts
 * a key-down event and idles the main looper so the receiver runs. It then feeds every recorded
 * service start to a single service instance, which is built on first use and kept in a field
 * across presses. The stream is registered with ShadowMediaPlayer and saved under liveaudiourl
 * before the first press. After each test, the process-wide player state is set back to stopped.
 */
package com.ixvevel.np.shared.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ixvevel.np.shared.prefs.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonIntentReceiverTest {

    /**
     * Used both as the registered data source and as the saved stream URL, so the two always
     * match.
     */
    private static final String STREAM = "http://localhost:8080/live/audio.mp3";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the first recorded service start and reused for later commands within the same
     * test.
     */
    private ServiceController<TimesNewsMusicService> service;

    @Test
    public void playPauseKeyStartsTheLiveStreamAndPauseKeyPausesIt() {
        // MediaInfo(60000, 0) gives the source a duration of 60 000 ms and a preparation delay of
        // 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // commit stores the URL synchronously, before the first press.
        PreferenceStore.getInstance(app).edit().putString("liveaudiourl", STREAM).commit();

        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(PlayerStatus.getInstance(app).isPlaying());
        assertEquals("Playing", notificationText());

        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertTrue(PlayerStatus.getInstance(app).isPaused());
        assertEquals("Paused", notificationText());
    }

    @After
    public void resetPlayerState() {
        // the state is process-wide and outlives each test's service
        PlayerStatus.setState(app, PlayerStatus.PlayerState.STOPPED);
    }

    @Test
    public void playPauseKeyResumesThePausedStream() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PreferenceStore.getInstance(app).edit().putString("liveaudiourl", STREAM).commit();
        // Play followed by pause leaves the stream paused before the press under test.
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);

        // The same play/pause key now switches the stream from paused back to playing.
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(PlayerStatus.getInstance(app).isPlaying());
        assertEquals("Playing", notificationText());
    }

    private void pressMediaButton(int keyCode) {
        // Only an ACTION_DOWN event is sent, and no key-up follows.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        // Idling delivers the broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // the host records started services; each command is handed to the one service instance
        Intent command;
        // Drains every recorded start, including any that a command itself triggers, until none is
        // left.
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            // JUnit creates a new test object for each test, so this field is null at each test's
            // first press.
            if (service == null)
                service = Robolectric.buildService(TimesNewsMusicService.class, command).create();
            // withIntent sets the intent that the next startCommand delivers, with flags 0 and
            // start id 1 each time.
            service.withIntent(command).startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String notificationText() {
        // The text comes from the last notification the service passed to startForeground, so a
        // state change not shown there fails the comparison.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
