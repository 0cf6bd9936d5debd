package app.listing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import app.sections2.SectionArgsFactory;
import application.DefaultApplication;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import news.params.FragmentRequestParams;
import news.params.LaunchFragmentDetail;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A business section's list (section type 8), opened with the arguments the home makes for its sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void businessListShowsTheMarketRowAndItsStories() throws Exception {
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
