/*
 * Opens a polls section the way DeeplinkLauncher opens it from the section list, then reads the
 * screen's texts. openPolls launches the app, parses a SECTION whose default URL points at the
 * feed server's polls path, and drains the earlier intents. It then calls openSectionWithAds,
 * checks that the intent names the parent polls fragment, and builds it. The error test restarts
 * the server without polls.json and copies the file back afterwards, since the class shares one
 * server.
 */
package app.polls2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.JsonReader;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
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

/** A polls section, opened as the section list opens it, shows the active polls of its feed with their options, or its error on a failed feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PollsSectionFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void thePollsSectionShowsItsActivePolls() throws Exception {
        List<String> texts = openPolls("Should the city open more cycle lanes?");
        assertTrue(texts.toString(), texts.containsAll(List.of("Active polls", "Should the city open more cycle lanes?",
                "Yes, on every main road", "No, the roads are full", "Vote")));
    }

    @Test
    public void aFailedPollsFeedShowsTheError() throws Exception {
        // The class's server is stopped first, so it can be started again without the polls file.
        AppStart.stopFeedServer();
        File feeds = AppStart.startFeedServerWithout("polls.json");
        try {
            List<String> texts = openPolls("Something went wrong");
            assertTrue(texts.toString(), texts.contains("Something went wrong"));
        } finally {
            // Runs even when the assertion fails, copying the file back from the stubs directory
            // so later tests see the polls feed again.
            Files.copy(Paths.get("stubs/feedserver/data/polls.json"), feeds.toPath().resolve("polls.json"));
        }
    }

    private static List<String> openPolls(String shown) throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        SECTION polls = new SECTION().parse(new JsonReader(new StringReader(
                "{\"uid\":\"polls-01\",\"name\":\"Polls\",\"sectionNameEnglish\":\"Polls\",\"tn\":\"nativepolls\","
                        + "\"defaulturl\":\"http://localhost:8080/polls\"}")));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        DeeplinkLauncher.openSectionWithAds((BaseActivity) home, polls, null, null, null,
                PublicationsManager.PubLang.fromPreferences(home), null, "webviewother");
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("fragment_parent_polls", screen.getStringExtra("fragmentName"));
        Activity pollsScreen = Robolectric.buildActivity(FragmentContentActivity.class, screen).setup().get();
        // The text to wait for differs per test, the poll question or the error, and the texts
        // returned here are what each test asserts on.
        return AppStart.runUntilShown(pollsScreen.getWindow().getDecorView(), shown);
    }
}
