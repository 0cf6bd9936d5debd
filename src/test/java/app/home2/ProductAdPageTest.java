/*
 * Builds the product-ad page directly from an intent instead of tapping into it. It first launches
 * the app against the shared feed server. It then hands FragmentContentActivity a title argument
 * and the page's fragment name, and waits for the product texts.
 */
package app.home2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import application.DefaultApplication;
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

/** The product-ad page renders the items of its feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ProductAdPageTest {

    /**
     * The server serves the page's feed and stays up for the class's only test.
     */
    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theProductAdPageShowsItsProducts() throws Exception {
        AppStart.saveLanguage();
        // The launched home is not used further; the page is then opened on its own from its
        // intent.
        AppStart.launch();
        Bundle args = new Bundle();
        args.putString("newsTitle", "Deals");
        Intent intent = FragmentContentActivity.createIntent(RuntimeEnvironment.getApplication(), args, "amazon_banner_item", 0);
        Activity page = Robolectric.buildActivity(FragmentContentActivity.class, intent).setup().get();
        // Forty rounds of draining the main looper and sleeping 100 ms give about four seconds for
        // the page's background loads to post their results.
        idle(40);
        List<String> texts = AppStart.runUntilShown(page.getWindow().getDecorView(), "Rain jacket");
        // containsAll needs every listed text, the section and button labels as well as both
        // products.
        assertTrue(texts.toString(), texts.containsAll(List.of("Shop more", "See all deals", "Deals picked for the photos", "Rain jacket", "Umbrella")));
    }

    /**
     * Each round runs what is queued on the main thread, then sleeps so background threads can
     * deliver. The total real time is times times 100 ms.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
