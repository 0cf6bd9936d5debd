/*
 * Checks AudioBroadcastReceiver on audio push messages with the event "audio". A first play intent
 * for a message readies a player for its audio URL and posts a notification under the message's
 * integer id. A second play intent for the same message plays the clip, which marks that
 * notification ongoing. A play intent for another message, while the first still has its player,
 * posts that message's own notification. Media info is registered for the URL with
 * ShadowMediaPlayer so the shadowed player can prepare the source.
 */
package com.seldelix.library.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seldelix.entity.notifications.GrxRichPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import application.DefaultApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class AudioBroadcastReceiverTest {

    /** The audio push's play button, with the intent AudioNotification puts there: the first tap readies the clip, the next plays it. */
    @Test
    public void playButtonReadiesThenPlaysTheClip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GrxRichPushMessage message = new GrxRichPushMessage();
        message.setChannelId("audio");
        message.setNotificationIdInt(88);
        message.setNotificationId("n-88");
        message.setProjectId("project-1");
        message.setSmallIconId(android.R.drawable.ic_dialog_info);
        message.setContentTitle("Morning bulletin");
        message.setAudioUrl("http://localhost:8080/bulletin.mp3");
        // 60000 is the clip's length in milliseconds and 0 its preparation delay, so preparing
        // completes without waiting.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(message.getAudioUrl())), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The same intent serves both taps. The receiver acts on the "event" extra, "audio", and
        // on the message.
        Intent play = new Intent(app, AudioBroadcastReceiver.class).putExtra("event", "audio").putExtra("message", message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each tap gets a new receiver instance, so whatever links the two taps has to live
        // outside the receiver object.
        new AudioBroadcastReceiver().onReceive(app, play);
        // Running the main looper lets posted work, such as the notification update, finish before
        // the check.
        ShadowLooper.idleMainLooper();
        // After the first tap the notification for id 88 exists.
        assertNotNull(shadowOf(manager).getNotification(88));
        new AudioBroadcastReceiver().onReceive(app, play);
        // Sleeping between looper runs gives work off the main thread time to post. Twenty rounds
        // of 50 ms wait about one second.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        Notification playing = shadowOf(manager).getNotification(88);
        // Masking the flags with FLAG_ONGOING_EVENT isolates that bit, and equality means the
        // playing notification is ongoing.
        assertEquals(Notification.FLAG_ONGOING_EVENT, playing.flags & Notification.FLAG_ONGOING_EVENT);
    }

    /** A second audio push whose play button is tapped while the first push has its player: it gets a player and a notification of its own. */
    @Test
    public void aSecondAudioPushGetsItsOwnPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        GrxRichPushMessage first = audioMessage(90);
        GrxRichPushMessage second = audioMessage(91);
        // Media info is registered for the first message's URL, and the second message uses the
        // same URL, so one registration covers both.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(first.getAudioUrl())), new ShadowMediaPlayer.MediaInfo(60000, 0));

        new AudioBroadcastReceiver().onReceive(app, new Intent(app, AudioBroadcastReceiver.class).putExtra("event", "audio").putExtra("message", first));
        ShadowLooper.idleMainLooper();
        new AudioBroadcastReceiver().onReceive(app, new Intent(app, AudioBroadcastReceiver.class).putExtra("event", "audio").putExtra("message", second));
        ShadowLooper.idleMainLooper();

        // Notification 91 existing shows that the second push got its own notification and was not
        // folded into the first push's player.
        assertNotNull(shadowOf(manager).getNotification(91));
    }

    /**
     * Derives both notification ids from the number, so 90 gives int id 90 and string id "n-90".
     * Every message built here points at the same audio URL.
     */
    private static GrxRichPushMessage audioMessage(int id) {
        GrxRichPushMessage message = new GrxRichPushMessage();
        message.setChannelId("audio");
        message.setNotificationIdInt(id);
        message.setNotificationId("n-" + id);
        message.setProjectId("project-1");
        message.setSmallIconId(android.R.drawable.ic_dialog_info);
        message.setContentTitle("Bulletin " + id);
        message.setAudioUrl("http://localhost:8080/bulletin.mp3");
        return message;
    }
}
