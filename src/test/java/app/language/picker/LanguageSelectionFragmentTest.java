package app.language.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Collections;

import application.DefaultApplication;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On the first run the picker is headed "Choose your language", and a finger on a language's name chooses that language. */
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
        assertTrue(AppStart.texts(picker.getWindow().getDecorView()).toString(), AppStart.tapText(picker, "Hindi"));
        assertEquals(Collections.singleton("2"), SharedCacheHolder.createTracker(picker).getStringSet("tmpselectedLangs", null));
    }
}
