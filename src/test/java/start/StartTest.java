package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

import app.store.PreferenceStoreProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putStringSet("selectedLangs", Collections.singleton("1"));
        // A saved language means the app has run before: its first launch stamped the feed manager's refresh time.
        PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication())
                .putLong("key_nacs_feed_refresh_time", 1L);
        Activity activity = AppStart.launch();
        assertEquals("com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment", AppStart.screenName(activity));
        List<String> texts = AppStart.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Top News") && texts.contains("City council approves the new riverside park"));
    }
}
