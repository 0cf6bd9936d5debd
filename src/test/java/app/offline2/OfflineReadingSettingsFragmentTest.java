/*
 * Opens the offline download settings directly. FragmentContentActivity.start is given the
 * language arguments and the fragment name, and the intent it records is built by AppStart.open.
 * The test reads the screen's texts and ticks the 2G row and the Wi-Fi check box. It then reads
 * the preference store from SharedCacheHolder to check that both choices were saved.
 */
package app.offline2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import java.util.Arrays;
import java.util.List;

import app.fragment.BundleArgs;
import app.prefs.PreferenceStore2;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The offline reading screen lists its network rows, the Wi-Fi download row and the served sections; its check boxes store the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class OfflineReadingSettingsFragmentTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void offlineReadingRowsShowAndTheirCheckBoxesAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.saveLanguage();
        FragmentContentActivity.start(app, BundleArgs.pubLangArgs(PubLang.fromPreferences(app)), "manage_offline_download", 0);
        Activity screen = AppStart.open(shadowOf(app).getNextStartedActivity());
        List<String> texts = AppStart.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("On 2G", "Download on Wi-Fi", "Top stories", "Sports")));

        // Tapping the row is expected to add 2g to the stored prefetch set, and the check box
        // click to set the Wi-Fi flag.
        assertTrue(AppStart.tapText(screen, "On 2G"));
        screen.findViewById(res.R.id.wifiCheckBox).performClick();
        PreferenceStore2 prefs = SharedCacheHolder.createTracker(screen);
        // The default is null, so a missing set throws on toString here instead of failing the
        // assertion with a message.
        assertTrue(prefs.getStringSet("prefetchStories", null).toString(), prefs.getStringSet("prefetchStories", null).contains("2g"));
        assertTrue(prefs.getBoolean("offlineDownloadOnWifi", false));
    }
}
