/*
 * Checks that the notification proxy activity, started by an intent built from a push message or
 * from share data, starts the next screen and then finishes itself. The opened-push test builds a
 * message carrying a deep link, starts the proxy through Robolectric, and polls the application
 * for a started activity. It then checks that activity's class and data. The share test checks for
 * a chooser right after setup, with no waiting.
 */
package com.seldelix.library.notifications.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.resources2.StringIds;
import push.PushIntents;
import pushmodel.ShareData;

import com.seldelix.entity.notifications.GrxPushMessage;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class NotificationProxyActivityTest {

    /**
     * The proxy passes the link along unchanged, and the test compares it with the started
     * intent's data, so its exact text is what gets checked.
     */
    private static final String LINK = "dorlavia://open-$|$-type=news-$|$-id=12";

    @Test
    public void openedPushHandsItsDeepLinkToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Most arguments are null, empty, zero or false. LINK and the project id string, read from
        // the app's resources, are the values this test depends on.
        GrxPushMessage message = new GrxPushMessage("Title", "Text", "n-7", 7, null, "news", null, null, null, 0, null, null,
                LINK, app.getString(StringIds.seldeLixProjectId), null, Collections.emptyList(), null, false, null, null,
                null, null, null, null, false, null, null, false, null, null, null, null, null, false);
        Intent intent = PushIntents.openedIntent(app, message);

        Activity activity = Robolectric.buildActivity(NotificationProxyActivity.class, intent).setup().get();

        // The start happens after work the proxy posts. The loop idles the main looper and sleeps
        // in 100 ms steps, for at most 50 rounds (about 5 s), until the application has recorded a
        // started activity.
        Intent opened = null;
        for (int i = 0; i < 50 && opened == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals("com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity", opened.getComponent().getClassName());
        assertEquals(LINK, opened.getDataString());
        // isFinishing shows the proxy closed itself once it had handed over the link.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonOpensTheShareChooser() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = PushIntents.shareIntent(app, new ShareData("https://example.com/a", "Read this", 7));

        Activity activity = Robolectric.buildActivity(NotificationProxyActivity.class, intent).setup().get();

        // Nothing is idled here: the chooser must already be recorded on the activity when setup
        // returns.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(activity.isFinishing());
    }
}
