/*
 * Each test starts its own feed server and the After method stops it. The first withholds the news
 * feed, sees the loading message, then restores the file and refreshes the list directly. The
 * second taps through the Explore tab into the business section, passing through an intermediate
 * link screen, and checks the market value and a story.
 */
package app.listing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.resources2.ViewIds;
import application.DefaultApplication;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.AppStart;

/**
 * The home's news section with its feed failing shows its message, and a refresh that succeeds shows the headlines
 * without it; the business section (section type 8) that the Explore tab's Business item opens shows its market row and stories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NewsListFragmentTest {

    /**
     * Runs after every test, since each starts a server with different files.
     */
    @After
    public void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFailedFeedShowsItsMessageUntilARefreshLoadsIt() throws Exception {
        // Serves everything except home_news.json and returns the directory it serves from, so the
        // file can be added later.
        File feeds = AppStart.startFeedServerWithout("home_news.json");
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        // With its feed missing the section shows its title and the loading message, not
        // headlines.
        assertTrue(texts.toString(), texts.contains("Loading…") && texts.contains("Top News"));

        // Files.copy fails if the target already exists, so this relies on the file having been
        // withheld above.
        Files.copy(new File("stubs/feedserver/data/home_news.json").toPath(), feeds.toPath().resolve("home_news.json"));
        // The home's container fragment holds the list as a child tagged "NavFragment"; onRefresh
        // is called directly instead of with a swipe gesture.
        Fragment nav = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        ((NewsListFragment) nav.getChildFragmentManager().findFragmentByTag("NavFragment")).onRefresh();
        texts = AppStart.runUntilShown(home.getWindow().getDecorView(), "City council approves the new riverside park");
        assertTrue(texts.toString(), texts.contains("City council approves the new riverside park") && !texts.contains("Loading…"));
    }

    @Test
    public void businessListShowsTheMarketRowAndItsStories() throws Exception {
        AppStart.startFeedServer();
        AppStart.saveLanguage();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.launch();
        // getNextStartedActivity removes each intent it returns, so this empties the queue and
        // later calls return only intents started by the taps.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, "Explore"));
        AppStart.runFor(2000);
        // the Explore feed's Business item links to the business section
        assertTrue(AppStart.texts(home.getWindow().getDecorView()).toString(), AppStart.tapText(home, "Business"));
        // The Business tap opens a link screen, which in turn starts the business list. Each
        // screen is built from the intent its starter recorded.
        Activity link = AppStart.open(shadowOf(app).getNextStartedActivity());
        AppStart.runFor(1000);
        Activity list = AppStart.open(shadowOf(link).getNextStartedActivity());
        AppStart.runFor(3000);
        List<String> texts = AppStart.runUntilShown(list.getWindow().getDecorView(), "Port traders report a record quarter");
        // The market row's value and a story headline must both be on screen.
        assertTrue(texts.toString(), texts.contains("61000.50") && texts.contains("Port traders report a record quarter"));
    }
}
