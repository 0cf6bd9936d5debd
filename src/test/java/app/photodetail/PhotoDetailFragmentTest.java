/*
 * Launches the app, switches to the tab at index 1, lets the app run, drains the queued intents
 * and clicks the leftImage view, expecting a photo_detail_content intent. That intent is built
 * into an activity whose texts must include the brief's title while its zoom image is shown.
 */
package app.photodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import application.DefaultApplication;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tapping a brief's photo opens the photo detail page, which shows the photo with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PhotoDetailFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aBriefsPhotoOpensItsPhotoDetailPage() throws Exception {
        AppStart.saveLanguage();
        Activity home = AppStart.launch();
        AppStart.tapTab(home, 1);
        AppStart.runFor(3000);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the start opened before the tap
        }
        // findViewById returns the first leftImage in the view tree, so the click lands on
        // whichever brief photo is laid out first.
        home.findViewById(res.R.id.leftImage).performClick();
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("photo_detail_content", screen.getStringExtra("fragmentName"));

        Activity detail = AppStart.open(screen);
        AppStart.runFor(2000);
        List<String> texts = AppStart.runUntilShown(detail.getWindow().getDecorView(), "Briefly: the new riverside park opens in June");
        assertTrue(texts.toString(), texts.contains("Briefly: the new riverside park opens in June")
                && detail.findViewById(res.R.id.zoomImage).isShown());
    }
}
