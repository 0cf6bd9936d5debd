package app.curate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;
import java.util.List;

import app.feed.DeeplinkLauncher;
import app.resources2.ViewIds;
import application.DefaultApplication;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The personalise screen the home section's menu opens lists the served topics; the chosen ones are saved on submit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class CurateSelectionFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aChosenTopicIsSavedOnSubmit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        DeeplinkLauncher.openCuratedItem(app);
        Activity screen = AppStart.open(shadowOf(app).getNextStartedActivity());
        List<String> texts = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cricket", "Business")));

        assertTrue(AppStart.tapText(screen, "Cricket"));
        screen.findViewById(ViewIds.retry_view).performClick();
        assertEquals("cricket-01", SharedCacheHolder.createTracker(screen).getString("curateItemSelected", ""));
        assertTrue(screen.isFinishing());
    }
}
