package app.home2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.List;

import app.feed.DeeplinkLauncher;
import app.segment.BaseActivity;
import application.DefaultApplication;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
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

/** A business section's market card and the product-ad page render the items of their feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MarketAndProductAdTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aBusinessSectionShowsTheMarketCard() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        SECTION business = new SECTION().parse(new JsonReader(new StringReader(
                "{\"uid\":\"biz-01\",\"name\":\"Business\",\"sectionNameEnglish\":\"Business\",\"tn\":\"biz\","
                        + "\"defaulturl\":\"http://localhost:8080/news?section=business\"}")));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened
        }
        DeeplinkLauncher.openSectionWithAds((BaseActivity) home, business, null, null, null,
                PublicationsManager.PubLang.fromPreferences(home), null, "webviewother");
        Intent screen = shadowOf(home).getNextStartedActivity();
        Activity section = Robolectric.buildActivity(FragmentContentActivity.class, screen).setup().get();
        idle(40);
        List<String> texts = AppStart.texts(section.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("72,410.15", "215.40", "21,930.60", "-12.35")));
    }

    @Test
    public void theProductAdPageShowsItsProducts() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        Bundle args = new Bundle();
        args.putString("newsTitle", "Deals");
        Intent intent = FragmentContentActivity.createIntent(RuntimeEnvironment.getApplication(), args, "amazon_banner_item", 0);
        Activity page = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        idle(40);
        List<String> texts = AppStart.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Shop more", "See all deals", "Deals picked for the photos", "Rain jacket", "Umbrella")));
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
