/*
 * Checks the more apps screen by building the same arguments a section tap would. openAppsSection
 * parses a SECTION from JSON with the apps type and the given feed URL, and passes it through
 * SectionArgsFactory to get a fragment name and bundle. It then starts FragmentContentActivity and
 * opens the intent that start recorded. One test serves the apps feed and taps an app, expecting a
 * store intent; the other points at the apps_missing path and expects the error text. The feed
 * server runs once for the whole class.
 */
package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An "apps" section opens the more apps grid with the served apps; a tapped app opens its store page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class MoreAppsFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void anAppsSectionListsTheAppsAndATapOpensTheStorePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = openAppsSection("http://localhost:8080/apps");
        List<String> texts = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Weather Now", "Daily Puzzles")));

        // The started intent is read from the application's shadow, and its data string must carry
        // the store page of the tapped app.
        assertTrue(AppStart.tapText(screen, "Weather Now"));
        assertEquals("market://details?id=com.example.weather", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedAppsFeedShowsTheError() throws Exception {
        Activity screen = openAppsSection("http://localhost:8080/apps_missing");
        assertTrue(AppStart.texts(screen.getWindow().getDecorView()).contains("Something went wrong"));
    }

    private static Activity openAppsSection(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        // The section is built from JSON, so the factory reads the same type and URL fields it
        // would get from a served section list.
        SECTION section = new SECTION().parse(new JsonReader(new StringReader(
                "{\"uid\": \"apps-01\", \"name\": \"Apps\", \"tn\": \"apps\", \"sectionurl\": \"" + url + "\"}")));
        LaunchFragmentDetail detail = SectionArgsFactory.Companion.createArguments(
                new FragmentRequestParams(section.getType(), section, PubLang.fromPreferences(app), null, "home", null));
        // Under Robolectric, start does not create the screen; it only records an intent, which is
        // taken next and built by AppStart.open.
        FragmentContentActivity.start(app, detail.getBundle(), detail.getFragmentName(), 0);
        return AppStart.open(shadowOf(app).getNextStartedActivity());
    }
}
