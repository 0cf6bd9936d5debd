package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** The program's start, as AppStart runs it: the Application is made and the launcher shows its first screen. */
// The app keeps static state from one launch to the next in this process, as AppStart's order does:
// the home screen's launch runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void languagePickerOnFirstRunOffersTheFeedsLanguages() throws Exception {
        Activity activity = AppStart.launch();
        assertEquals("app.language.picker.LanguageSelectionFragment", AppStart.screenName(activity));
        List<String> texts = AppStart.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("English") && texts.contains("Hindi"));
    }

    @Test
    public void homeWithASavedLanguageShowsTheLoadedStories() throws Exception {
        AppStart.saveLanguage();
        Activity activity = AppStart.launch();
        assertEquals("com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment", AppStart.screenName(activity));
        List<String> texts = AppStart.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Top News") && texts.contains("City council approves the new riverside park"));
    }
}
