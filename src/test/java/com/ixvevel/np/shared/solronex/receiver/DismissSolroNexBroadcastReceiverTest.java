/*
 * Follows a sticky push from start to finish. A raw message intent is handed to
 * SeldeLixMessagingService, whose customParams name the sticky template and a feed url on the
 * local server. The service fetches the feed and posts notification id 1005. The test inflates
 * that notification's expanded views and checks their texts. It clicks the item to see
 * DirectDeeplinkActivity start with the item's deep link, then clicks dismiss and expects an empty
 * notification manager.
 */
package com.ixvevel.np.shared.solronex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.push.notifications.SeldeLixMessagingService;
import app.resources2.ViewIds;
import application.DefaultApplication;
import com.ixvevel.np.shared.ui.activity.DirectDeeplinkActivity;
import com.ixvevel.np.core.application.NPApplicationLifecycle;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class DismissSolroNexBroadcastReceiverTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
        // The lifecycle object is a shared singleton; putting it back to BACKGROUND keeps the
        // test's FOREGROUND state from carrying into later test classes.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.BACKGROUND);
    }

    /** A sticky push with a flash feed: its notification pages through the feed, a tap opens the item, close removes it. */
    @Test
    public void stickyPushShowsTheFlashFeedAndCloseRemovesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting POST_NOTIFICATIONS keeps posting from being refused on API levels where this is
        // a runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The app's components (the publication's loader among them) start once it comes to the foreground.
        NPApplicationLifecycle.INSTANCE.updateAppState(NPApplicationLifecycle.AppState.FOREGROUND);
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-sticky")
                .putExtra("projectId", "")
                .putExtra("notificationId", "n-sticky")
                .putExtra("notificationIdInt", "9")
                .putExtra("contentTitle", "News")
                .putExtra("customParams", "{\"templateName\":\"sticky_notification\",\"api\":\"http://localhost:8080/sticky_news\"}");
        // handleIntent is called directly with the raw message intent, so nothing has to deliver
        // the message through the messaging framework.
        Robolectric.buildService(SeldeLixMessagingService.class).create().get().handleIntent(push);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification sticky = null;
        // The feed is fetched asynchronously, so this polls up to 200 rounds of 100 ms, about 20
        // s, and stops as soon as id 1005 is present.
        for (int i = 0; i < 200 && sticky == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            sticky = shadowOf(manager).getNotification(1005);
        }
        assertNotNull(sticky);
        // Applying bigContentView into a throwaway FrameLayout inflates real views, so their texts
        // can be read and their click handlers fired.
        View expanded = sticky.bigContentView.apply(app, new FrameLayout(app));
        // The first of the feed's pages shows; the flipper turns to the next ones.
        assertEquals(Arrays.asList("Dismiss", "City council approves the new riverside park"), AppStart.texts(expanded));

        expanded.findViewById(ViewIds.expandedItemContainer).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DirectDeeplinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("dorlavia://open-$|$-type=news-$|$-id=1001-$|$-pub=1", opened.getStringExtra("deepLink"));

        expanded.findViewById(ViewIds.dismissButton).performClick();
        // One idle lets the dismiss action run before the notification count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(manager).size());
    }
}
