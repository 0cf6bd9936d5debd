/*
 * Tests the notification centre in two ways. The first launches the app and clicks the bell inside
 * the fragment found in the home's container. It then builds the activity named by the resulting
 * intent and reads its texts, once with nothing stored and once after a push payload is saved. The
 * second drives NotificationAdAdapter directly: with no ads manager, holding one CTN ad item, it
 * is given ad data whose CTN entry is enabled. openBell drains queued intents and idles the looper
 * for about three seconds so the centre can load.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.JsonReader;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.StringReader;
import java.util.List;

import org.json.JSONObject;

import app.push.payload.PushPayloadBuilder;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import feed.items.FeedItem;
import app.resources2.ViewIds;
import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The home's bell opens the notification centre: its empty message with nothing received, then a received push as a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NotificationCenterFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theBellListsTheReceivedNotifications() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = openBell(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("Notifications", "No notifications yet")));

        // The uuid is built from the current time, so each run saves a payload with a fresh value.
        JSONObject push = new JSONObject().put("message", "Flood warning for the river districts")
                .put("uuid", String.valueOf(System.currentTimeMillis())).put("langCode", "1");
        PushPayloadBuilder.INSTANCE.savePushPayload(home, push);
        // The bell is opened again from the same home, giving a new centre activity that reads the
        // payload saved just before.
        texts = openBell(home);
        assertTrue(texts.toString(), texts.contains("Flood warning for the river districts"));
    }

    @Test
    public void ctnAdsSetBeforeAnAdsManagerExistsAreRequested() throws Exception {
        // There are no assertions: the test fails only if configure, replaceItems or setAdData
        // throws.
        NotificationAdAdapter adapter = new NotificationAdAdapter();
        // The first argument is null, so the adapter starts with no ads manager and the CTN
        // binding below has to create one.
        adapter.configure(null, PubLang.create(1, "1:toi"), "NotificationCenter-01", "http://localhost:8080/feed");
        adapter.replaceItems(List.<FeedItem>of(new FeedItem.AdItemCTN(0, 1)));
        DetailsAd ad = new DetailsAd().parse(new JsonReader(new StringReader("{\"contentCTN\":[{\"enabled\":true,\"adCode\":\"ctn-1\"}]}")));
        // binding the CTN slot creates the manager before it looks in its cache
        adapter.setAdData(RuntimeEnvironment.getApplication(), ad, null);
    }

    private static List<String> openBell(Activity home) throws Exception {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens opened before the tap
        }
        // The bell belongs to the fragment held in the home's container, so it is looked up in
        // that fragment's view, which must already exist or getView returns null.
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        View bell = nav.getView().findViewById(res.R.id.notification_icon);
        bell.performClick();
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("notification_center", screen.getStringExtra("fragmentName"));
        // The activity class comes from the intent's component, so whatever activity the click
        // targeted is built with that same intent.
        Activity center = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
        // About three seconds of real time, 30 rounds of idling the main looper and sleeping 100
        // ms.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return AppStart.texts(center.getWindow().getDecorView());
    }
}
