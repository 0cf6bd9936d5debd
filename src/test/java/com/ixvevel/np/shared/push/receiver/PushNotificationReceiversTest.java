/*
 * Calls the receivers for three push buttons directly, each with the intent its button carries:
 * the update notification's later button, share and save. The update test posts a notification
 * under id 1003. It checks that the notification stays when the update is forced and goes when it
 * is not. The share test reads the send intent wrapped in the chooser, and the save test polls the
 * bookmark database until the story's row appears.
 */
package com.ixvevel.np.shared.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.fragment.BundleArgs;
import application.DefaultApplication;

/** The receivers behind a push notification's buttons, each given the intent its notification builder puts there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PushNotificationReceiversTest {

    /**
     * Taken once per test object, and JUnit creates one for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void laterOnTheUpdateNotificationRemovesItUnlessTheUpdateIsForced() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A small icon is set on the notification that the later button is meant to clear.
        manager.notify(1003, new Notification.Builder(app, "updates").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        // notID 1003 matches the notification posted above, so the receiver targets that one.
        Intent later = new Intent(app, AppUpdateNotificationBroadcastReceiver.class).setAction(Intent.ACTION_SEND)
                .putExtra("isUpdate", false).putExtra("notID", 1003);

        // A copy of the intent gets isForceUpdate true, which leaves later itself unchanged for
        // the second call.
        new AppUpdateNotificationBroadcastReceiver().onReceive(app, new Intent(later).putExtra("isForceUpdate", true));
        // With a forced update the notification stays, so the count is still one.
        assertEquals(1, shadowOf(manager).size());
        // putExtra changes later in place and returns it, so the second call gets isForceUpdate
        // false.
        new AppUpdateNotificationBroadcastReceiver().onReceive(app, later.putExtra("isForceUpdate", false));
        assertEquals(0, shadowOf(manager).size());
        // Neither call starts an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheChooserWithThePushText() {
        // The text begins with a space and a newline, and the assertion on EXTRA_TEXT shows it
        // passes through unchanged.
        Intent share = new Intent(app, ShareBroadcastReceiver.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "News: Rain in the city")
                .putExtra(Intent.EXTRA_TEXT, " \nRain in the city https://localhost/a.cms")
                .putExtra("headline", "Rain in the city").putExtra("type", "DL");

        new ShareBroadcastReceiver().onReceive(app, share);

        // The receiver starts a chooser rather than the send intent itself; the send intent is
        // carried in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" \nRain in the city https://localhost/a.cms", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("News: Rain in the city", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void saveStoresTheStoryAsABookmarkOfItsPublication() throws Exception {
        Intent save = new Intent(app, SaveBroadcasterReceiver.class)
                .putExtra("detail", "{\"id\":\"42\"}").putExtra("id", "42").putExtra("type", 1)
                .putExtra("headline", "Rain in the city").putExtra("imageurl", "http://localhost:8080/i.jpg");
        // The publication and language extras made by BundleArgs.withPubLang are merged into the
        // intent's own extras, from language 1 and the publication string given.
        save.putExtras(BundleArgs.withPubLang(save.getExtras(), PublicationsManager.PubLang.create(1, "1:Sample Daily Gazette")));

        new SaveBroadcasterReceiver().onReceive(app, save);

        BookmarkDBHelper db = BookmarkDBHelper.getInstance(app);
        String row = null;
        // Polls up to 100 times, 50 ms apart, because the row may not yet be written when
        // onReceive returns.
        for (int i = 0; i < 100 && row == null; i++) {
            ShadowLooper.idleMainLooper();
            // Each round opens a new cursor, which try-with-resources closes, and looks up the row
            // whose bookmark_uid_2 is 42.
            try (Cursor c = db.getReadableDatabase().rawQuery(
                    "SELECT bookmark_item, app_name, language_code FROM bookmark_table WHERE bookmark_uid_2 = ?", new String[]{"42"})) {
                // A found row becomes item|app name|language code; when there is no row the value
                // stays null and the loop goes on.
                row = c.moveToFirst() ? c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) : null;
            }
            // Sleeps only when no row was found, so a found row ends the loop without delay.
            if (row == null) Thread.sleep(50);
        }
        // The stored item must be the detail JSON, the app name the publication's name, and the
        // language code 1.
        assertEquals("{\"id\":\"42\"}|Sample Daily Gazette|1", row);
    }
}
