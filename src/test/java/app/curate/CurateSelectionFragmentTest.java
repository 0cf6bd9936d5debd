/*
 * Starts the feed server once for the class with a stub bottom-bar feed of two tabs, so tab index
 * 1 is the navHome tab. The first two tests launch home, open that tab, press its menu button and
 * work the topics screen it starts. One expects the chosen topic's uid in preferences and the
 * screen finishing. The other expects a new tab for the topic that lists its stories. The last
 * test builds the topics screen on its own, without a home, and destroys it at once; after pending
 * work has run, the screen must still be destroyed. Tests share the server and its replaced tab
 * feed.
 */
package app.curate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.feed.DeeplinkLauncher;
import application.DefaultApplication;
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

/**
 * A home section tab (type 26, "navHome") shows its sections; its menu button opens the personalise
 * screen, which lists the served topics and saves the chosen ones on submit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CurateSelectionFragmentTest {

    /**
     * Two bottom-bar tabs for language 1 are defined: a plain news tab at index 0 and the navHome
     * tab at index 1, whose sections feed drives the tab under test.
     */
    private static final String TABS = "{\"lang\": 1, \"bottomBarSections\": ["
            + "{\"uid\": \"top-01\", \"name\": \"Top News\", \"tn\": \"news\", \"sectionurl\": \"http://localhost:8080/news?section=top\"},"
            + "{\"uid\": \"mine-01\", \"name\": \"My News\", \"tn\": \"navHome\", \"sectionurl\": \"http://localhost:8080/sections\"}]}";

    @BeforeClass
    public static void startFeedServer() throws Exception {
        // The server starts without its own bottom_nav.json, and TABS is written into the returned
        // data directory under that name before any test requests it.
        File data = AppStart.startFeedServerWithout("bottom_nav.json");
        Files.writeString(new File(data, "bottom_nav.json").toPath(), TABS);
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aChosenTopicIsSavedOnSubmit() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        // Index 1 selects My News, the second entry in TABS.
        AppStart.tapTab(home, 1);
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // This loop drains the starts left over from launch, so the start read after the menu tap
        // is the topics screen.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.texts(home.getWindow().getDecorView()).contains("Business"));
        View menu = home.findViewById(res.R.id.home_menu);
        assertTrue(menu.isShown());
        menu.performClick();
        // The next started activity is the topics screen that the menu button opened.
        Activity screen = AppStart.open(shadowOf(home).getNextStartedActivity());
        List<String> texts = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cricket", "Business")));

        assertTrue(AppStart.tapText(screen, "Cricket"));
        // the submit control shows its word and a tap on it saves the choice
        assertTrue(AppStart.tapText(screen, "Submit"));
        // The choice is stored as the topic's uid; it is read back with an empty default, so a
        // missing value fails the equality check.
        assertEquals("cricket-01", SharedCacheHolder.createTracker(screen).getString("curateItemSelected", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChosenTopicsTabShowsItsStories() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.tapTab(home, 1);
        AppStart.runUntilShown(home.getWindow().getDecorView(), "Business");
        home.findViewById(res.R.id.home_menu).performClick();
        // Here the screen's intent is picked by its activity class instead of draining earlier
        // starts first.
        Activity screen = AppStart.open(AppStart.started(FragmentContentActivity.class));
        AppStart.runUntilShown(screen.getWindow().getDecorView(), "Cricket");
        assertTrue(AppStart.tapText(screen, "Cricket"));
        assertTrue(AppStart.tapText(screen, "Submit"));

        // The wait is on home, not on the screen, because the submitted topic appears as a new tab
        // in home's row.
        AppStart.runUntilShown(home.getWindow().getDecorView(), "Cricket");
        // the new tab slides into the row before it can be tapped
        AppStart.runFor(1000);
        assertTrue(AppStart.tapText(home, "Cricket"));
        List<String> texts = AppStart.runUntilShown(home.getWindow().getDecorView(),
                "Spinners bowl the visitors out before tea", "Young opener scores a maiden century");
        assertTrue(texts.toString(), texts.contains("Young opener scores a maiden century"));
    }

    @Test
    public void theTopicsScreenLeftBeforeItsPublicationLoadsStaysClosed() throws Exception {
        AppStart.saveLanguage();
        Application app = RuntimeEnvironment.getApplication();
        // The screen opens first in a new process, as when it is restored, so its publication still loads.
        DeeplinkLauncher.openCuratedItem(app);
        ActivityController<FragmentContentActivity> screen =
                Robolectric.buildActivity(FragmentContentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The screen is paused, stopped and destroyed straight away; runFor(3000) then lets the
        // pending publication load finish after destruction.
        screen.pause().stop().destroy();
        AppStart.runFor(3000);
        assertTrue(screen.get().isDestroyed());
    }
}
