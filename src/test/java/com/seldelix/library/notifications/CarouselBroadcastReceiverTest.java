/*
 * Checks that CarouselBroadcastReceiver, given a right-arrow event at slide index 0 of a
 * three-slide carousel message, posts notification 77 whose expanded view shows the next slide's
 * title. The notification is posted by work that does not finish inside onReceive, so the test
 * polls the notification manager instead of asserting straight after the call.
 */
package com.seldelix.library.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seldelix.entity.notifications.GrxRichPushMessage;
import com.seldelix.entity.notifications.response.RichCarousal;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import seldelix.ViewIds;
import application.DefaultApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CarouselBroadcastReceiverTest {

    /** The carousel's right arrow on its first slide, with no slide images held yet: they load and the second slide is shown. */
    @Test
    public void rightArrowShowsTheNextSlide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GrxRichPushMessage message = new GrxRichPushMessage();
        message.setChannelId("carousel");
        message.setNotificationIdInt(77);
        message.setSmallIconId(android.R.drawable.ic_dialog_info);
        message.setContentTitle("Photos of the day");
        // Three slides, so stepping right from index 0 lands on index 1, titled "Harbour".
        message.setCarousals(Arrays.asList(
                new RichCarousal("IMAGE", "Sunrise", "over the hills", "http://localhost:8080/sunrise.jpg", "np://1", null),
                new RichCarousal("IMAGE", "Harbour", "boats at noon", "http://localhost:8080/harbour.jpg", "np://2", null),
                new RichCarousal("IMAGE", "Sunset", "over the sea", "http://localhost:8080/sunset.jpg", "np://3", null)));
        // The "index" extra is the slide currently shown, and "right" asks for the one after it.
        Intent right = new Intent(app, CarouselBroadcastReceiver.class)
                .putExtra("message", message).putExtra("event", "right").putExtra("index", 0);

        new CarouselBroadcastReceiver().onReceive(app, right);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls up to 100 times at 50 ms each, about five seconds, and stops as soon as
        // notification 77 appears. Running the main looper each round lets posted work finish.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(77) == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Notification shown = shadowOf(manager).getNotification(77);
        // bigContentView is the expanded RemoteViews. Applying it into a parent inflates real
        // views, so the title TextView can be read.
        TextView title = shown.bigContentView.apply(app, new FrameLayout(app)).findViewById(ViewIds.title);
        // Index 0 moved right gives index 1, whose title is "Harbour".
        assertEquals("Harbour", title.getText().toString());
    }
}
