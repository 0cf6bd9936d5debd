package app.home2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import app.feed.DeeplinkLauncher;
import app.segment.BaseActivity;
import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The in-feed cards of the home list, the market card of a business section and the product-ad page render the items of their feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HomeListCardsTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theHomeListShowsEachCardOfItsFeed() throws Exception {
        AppStart.saveLanguage();
        // The astrology card shows the sign picked on an earlier run.
        SharedCacheHolder.createTracker(RuntimeEnvironment.getApplication()).putString("selected_sunsign", "Aries");
        // The election widget loads on a launch of the app: the first run creates it, the second shows it.
        ActivityController<DorlaViaActivity> first = Robolectric.buildActivity(DorlaViaActivity.class).setup();
        idle(40);
        scrollThrough(list(first.get()));
        first.pause().stop().destroy();

        Activity home = AppStart.launch();
        idle(30);
        List<String> texts = scrollThrough(list(home));
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "Get the morning newsletter", "1st T20 - Pune", "PUN", "MUM", "Aries: a day for new plans", "Start the project you have put off.", "Well begun is half done.", "- Aristotle",
                "Light rain", "24° C", "Good",
                "Results brought to you by", "Riverside Bank",
                "State election results", "See all results",
                "Deals picked for the news", "Rain jacket", "₹1499")));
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

    /** Brings each row of the list into view, and each page of a pager row, gathering the texts the row shows. */
    private static List<String> scrollThrough(RecyclerView list) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            idle(20);
            AppStart.texts(list.getRootView());
            idle(5);
            AppStart.texts(list.getRootView());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row == null) {
                continue;
            }
            texts.addAll(AppStart.texts(row.itemView));
            ViewPager pager = find(row.itemView, ViewPager.class);
            for (int page = 1; pager != null && page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle(5);
                AppStart.texts(list.getRootView());
                texts.addAll(AppStart.texts(row.itemView));
            }
        }
        return texts;
    }

    private static RecyclerView list(Activity home) {
        AppStart.texts(home.getWindow().getDecorView());
        return find(home.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE && view.getHeight() > 0) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }
}
