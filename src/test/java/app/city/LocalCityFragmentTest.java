package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import application.DefaultApplication;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The city tab (type 19, "local_news", uid locale-01), reached as a user reaches it: the bottom bar
 * holds five tabs at most and ours are taken, so the Explore tab's City item links to it. It lists the
 * cities, a chosen city shows its stories (or says by name that it has none), and its header opens that
 * city's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class LocalCityFragmentTest {

    @After
    public void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theCityTabListsCitiesAndAChosenCitysStoriesAndItsList() throws Exception {
        AppStart.startFeedServer();
        Activity city = openCityTab();
        assertTrue(AppStart.tapText(city, "Pune"));
        AppStart.runFor(3000);
        List<String> texts = AppStart.runUntilShown(city.getWindow().getDecorView(), "Pune metro opens its second line");
        assertTrue(texts.toString(), texts.containsAll(List.of("Local news", "Pune metro opens its second line")));
        assertTrue(!texts.contains("Nagpur"));
        View story = (View) AppStart.viewWithText(city.getWindow().getDecorView(), "Pune metro opens its second line").getParent();
        assertTrue("story row " + story.getHeight() + " px", story.getHeight() < 300);

        // a link carries no nearby or state feed, so the city's stories show as one list whose header opens it in full
        assertTrue(AppStart.tapText(city, "Local news"));
        Intent more = shadowOf(city).getNextStartedActivity();
        assertEquals("my_city_more_listing", more.getStringExtra("fragmentName"));
        Activity list = AppStart.open(more);
        AppStart.runFor(2000);
        texts = AppStart.runUntilShown(list.getWindow().getDecorView(), "Pune book fair draws students");
        assertTrue(texts.toString(), texts.containsAll(List.of("Pune", "Pune metro opens its second line", "Pune book fair draws students")));
    }

    @Test
    public void aCityWhoseFeedHasNoStoriesSaysSoByName() throws Exception {
        File feeds = AppStart.startFeedServerWithout("city_news.json");
        Files.writeString(feeds.toPath().resolve("city_news.json"), "{\"items\": []}");
        Activity city = openCityTab();
        assertTrue(AppStart.tapText(city, "Nagpur"));
        List<String> texts = AppStart.runUntilShown(city.getWindow().getDecorView(), "No news from Nagpur yet.");
        assertTrue(texts.toString(), texts.contains("No news from Nagpur yet."));
    }

    /** The city tab opened from the launcher by a user without a saved city, once it lists the cities. */
    private static Activity openCityTab() throws Exception {
        AppStart.saveLanguage();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = AppStart.launch();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, "Explore"));
        AppStart.runFor(2000);
        // the home's weather card stored the location's city (Pune); a user without one picks it from the list
        SharedCacheHolder.createTracker(app).remove("pref_city_code");
        assertTrue(AppStart.texts(home.getWindow().getDecorView()).toString(), AppStart.tapText(home, "City"));
        Activity link = AppStart.open(shadowOf(app).getNextStartedActivity());
        AppStart.runFor(1000);
        Activity city = AppStart.open(shadowOf(link).getNextStartedActivity());
        AppStart.runFor(3000);
        List<String> texts = AppStart.runUntilShown(city.getWindow().getDecorView(), "Mumbai", "Nagpur", "Pune");
        assertTrue(texts.toString(), texts.containsAll(List.of("Mumbai", "Nagpur", "Pune")));
        return city;
    }
}
