package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The city tab (type 19, "local_news", uid locale-01), served in a bottom bar of its own so the home's
 * five tabs stay as they are: it lists the cities, a chosen city shows its stories, and its 'More'
 * opens that city's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class LocalCityFragmentTest {

    private static final String TABS = "{\"lang\": 1, \"bottomBarSections\": ["
            + "{\"uid\": \"top-01\", \"name\": \"Top News\", \"tn\": \"news\", \"sectionurl\": \"http://localhost:8080/news?section=top\"},"
            + "{\"uid\": \"locale-01\", \"name\": \"City\", \"sectionNameEnglish\": \"City\", \"tn\": \"local_news\","
            + " \"sectionurl\": \"http://localhost:8080/city_news?city=<location>&lang=<langId>\","
            + " \"nearbyNewsUrl\": \"http://localhost:8080/nearby_news?city=<searchTerm>&lang=<langId>\","
            + " \"stateNewsUrl\": \"http://localhost:8080/state_news?city=<searchTerm>&lang=<langId>\"}]}";

    @BeforeClass
    public static void startFeedServer() throws Exception {
        File data = AppStart.startFeedServerWithout("bottom_nav.json");
        Files.writeString(new File(data, "bottom_nav.json").toPath(), TABS);
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void theCityTabListsCitiesAndAChosenCitysStoriesAndMore() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.tapTab(home, 1);
        AppStart.runFor(3000);
        List<String> texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Mumbai", "Nagpur", "Pune")));

        assertTrue(AppStart.tapText(home, "Pune"));
        AppStart.runFor(3000);
        texts = AppStart.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Pune metro opens its second line", "More")));
        assertTrue(!texts.contains("Nagpur"));

        assertTrue(AppStart.tapText(home, "More"));
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals("my_city_more_listing", more.getStringExtra("fragmentName"));
        Activity list = AppStart.open(more);
        AppStart.runFor(2000);
        texts = AppStart.texts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Pune", "Pune metro opens its second line", "Pune book fair draws students")));
    }
}
