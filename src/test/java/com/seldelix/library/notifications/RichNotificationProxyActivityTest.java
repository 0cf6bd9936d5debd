/*
 * Checks that RichNotificationProxyActivity, opened by a carousel slide tap, starts the SDK's rich
 * view and then finishes. The tap intent carries the message, the event "open" and slide index 2.
 * The started intent must have the action seldelix.intent.action.GRX_SDK_VIEW, an equal message
 * under "data" and the same index.
 */
package com.seldelix.library.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.seldelix.entity.notifications.GrxRichPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = application.DefaultApplication.class)
public class RichNotificationProxyActivityTest {

    @Test
    public void carouselSlideTapOpensTheRichView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GrxRichPushMessage message = new GrxRichPushMessage();
        message.setProjectId("news");
        message.setNotificationId("n-7");
        // The message, deep link included, must arrive equal in the started intent.
        message.setDeepLink("dorlavia://open-$|$-type=news-$|$-id=12");
        // As CarouselNotifier.buildOpenIntent builds a slide's tap.
        Intent intent = new Intent(app, RichNotificationProxyActivity.class)
                .putExtra("message", message).putExtra("event", "open").putExtra("index", 2);

        // setup() runs creation, where the tap is handled and forwarded.
        Activity activity = Robolectric.buildActivity(RichNotificationProxyActivity.class, intent).setup().get();

        Intent richView = null;
        // The start may be posted after setup, so the test polls up to 50 rounds of 100 ms and
        // runs the main looper each time.
        for (int i = 0; i < 50 && richView == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            richView = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(richView);
        assertEquals("seldelix.intent.action.GRX_SDK_VIEW", richView.getAction());
        // The message is forwarded under the key "data", not under "message" where it arrived.
        assertEquals(message, richView.getSerializableExtra("data"));
        // A default of -1 makes a missing index fail instead of reading as 0.
        assertEquals(2, richView.getIntExtra("index", -1));
        // The proxy finishes after forwarding, so only the rich view remains.
        assertTrue(activity.isFinishing());
    }
}
