package app.listing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.resources2.ViewIds;
import app.sections2.SectionArgsFactory;
import application.DefaultApplication;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import news.params.FragmentRequestParams;
import news.params.LaunchFragmentDetail;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import start.AppStart;

/**
 * The home's news section with its feed failing shows its message, and a refresh that succeeds shows the headlines
 * without it; a business section's list (section type 8), opened with the arguments the home makes for its sections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    @After
    public void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFailedFeedShowsItsMessageUntilARefreshLoadsIt() throws Exception {
        File feeds = AppStart.startFeedServerWithout("home_news.json");
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Loading…") && texts.contains("Top News"));

        Files.copy(new File("stubs/feedserver/data/home_news.json").toPath(), feeds.toPath().resolve("home_news.json"));
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        ((NewsListFragment) nav.getChildFragmentManager().findFragmentByTag("NavFragment")).onRefresh();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park") && !texts.contains("Loading…"));
    }

    @Test
    public void businessListShowsTheMarketRowAndItsStories() throws Exception {
        AppStart.startFeedServer();
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        SECTION section = new SECTION();
        section.setUid("biz-01");
        section.setSectionName("Business");
        section.setSectionUrl("http://localhost:8080/biz_news");
        LaunchFragmentDetail page = SectionArgsFactory.Companion.createArguments(
                new FragmentRequestParams(8, section, PubLang.fromPreferences(home), null, "Home", null));

        Activity list = Robolectric.buildActivity(FragmentContentActivity.class,
                FragmentContentActivity.createIntent(home, page.getBundle(), page.getFragmentName(), 0)).setup().get();
        AppStart.runFor(3000);
        List<String> texts = AppStart.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("61000.50") && texts.contains("Port traders report a record quarter"));
    }
}
