/*
 * Opens a gallery from the Photos tab while the feed server lacks slideshow.json, checks the error
 * and retry texts, then copies the file in and taps retry to see the gallery load. The server runs
 * without that file for the whole class, and the copy near the end is what lets the retry succeed.
 */
package app.article.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A gallery from the Photos tab whose feed fails shows its error, and its retry loads the gallery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoGalleryErrorTest {

    /**
     * The directory the feed server serves from; the test copies slideshow.json into it later.
     */
    private static File feeds;

    @BeforeClass
    public static void startFeedServer() throws Exception {
        feeds = AppStart.startFeedServerWithout("slideshow.json");
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aFailedGalleryShowsItsErrorAndRetries() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.tapTab(home, 2);
        AppStart.runFor(3000);
        // Draining the recorded starts leaves only the gallery's intent for the read after the
        // tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        assertTrue(AppStart.tapText(home, "Photos: lanterns light up the old town"));
        Activity gallery = AppStart.open(shadowOf(home).getNextStartedActivity());
        AppStart.runFor(2000);
        List<String> texts = AppStart.runUntilShown(gallery.getWindow().getDecorView(), "Something went wrong", "Try again");
        assertTrue(texts.toString(), texts.contains("Something went wrong") && texts.contains("Try again"));

        // The source path is relative to the working directory the tests run from.
        Files.copy(Paths.get("stubs/feedserver/data/slideshow.json"), new File(feeds, "slideshow.json").toPath());
        assertTrue(AppStart.tapText(gallery, "Try again"));
        AppStart.runFor(2000);
        texts = AppStart.runUntilShown(gallery.getWindow().getDecorView(), "Boats on the river");
        assertTrue(texts.toString(), texts.contains("Boats on the river"));
    }
}
