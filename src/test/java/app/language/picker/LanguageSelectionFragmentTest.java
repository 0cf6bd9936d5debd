/*
 * Covers the first-run language picker, which these tests reach by launching without a saved
 * language. Tapping a language stores its id under tmpselectedLangs, and a language with code 0 is
 * left out of the list. After a pick, the first back press on the home shows the exit toast. The
 * feed server is shared by the class, except that one test swaps in an edited copy and restores
 * the normal one.
 */
package app.language.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import application.DefaultApplication;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * On the first run the picker is headed "Choose your language", and a finger on a language's name
 * chooses that language; the home it opens then leaves with the two-press exit, whose message is in
 * the chosen language's translations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class LanguageSelectionFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void tappingALanguageNameChoosesIt() throws Exception {
        Activity picker = AppStart.launch();
        assertTrue(AppStart.texts(picker.getWindow().getDecorView()).contains("Choose your language"));
        // tapText reports whether it found and tapped the text; the failure message lists
        // everything on screen.
        assertTrue(AppStart.texts(picker.getWindow().getDecorView()).toString(), AppStart.tapText(picker, "Hindi"));
        // The tracker holds the picker's pending choice as a set of ids; tapping Hindi leaves only
        // "2" in it.
        assertEquals(Collections.singleton("2"), SharedCacheHolder.createTracker(picker).getStringSet("tmpselectedLangs", null));
    }

    @Test
    public void theDefaultLanguageIsNotOffered() throws Exception {
        // The shared server is stopped so it can be restarted from a directory this test can edit
        // before launch.
        AppStart.stopFeedServer();
        File feeds = AppStart.startFeedServerWithout();
        try {
            Path publications = feeds.toPath().resolve("publications.json");
            String json = new String(Files.readAllBytes(publications), StandardCharsets.UTF_8);
            // Inserts a language with code 0 at the front of the languages array; the bracket is
            // escaped because replaceFirst takes a regular expression.
            Files.write(publications, json.replaceFirst("\"languages\": \\[",
                    "\"languages\": [{\"languageCode\": 0, \"languageName\": \"Default\", \"languageNameEng\": \"Default\"}, ")
                    .getBytes(StandardCharsets.UTF_8));
            Activity picker = AppStart.launch();
            List<String> texts = AppStart.texts(picker.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("Hindi") && !texts.contains("Default"));
        } finally {
            AppStart.stopFeedServer();
            AppStart.startFeedServer();
        }
    }

    @Test
    public void theFirstBackAfterAPickShowsTheExitMessage() throws Exception {
        Activity picker = AppStart.launch();
        assertTrue(AppStart.tapText(picker, "Hindi"));
        // Gives the pick time to open the home screen before checking which fragment is shown.
        AppStart.runFor(3000);
        // screenName reports the class of the fragment the activity shows, here the
        // bottom-navigation home.
        assertEquals("com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment", AppStart.screenName(picker));
        picker.onBackPressed();
        // The toast is posted to the main thread, which runs it with the next frame.
        AppStart.runFor(100);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }
}
