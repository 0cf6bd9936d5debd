/*
 * Opens the notification settings fragment inside the launched home activity and checks what it
 * writes to the preference store. openFromHome launches once, stores a selected language and
 * launches again. It then builds the fragment with the language arguments through FragmentFactory
 * and shows it with FragmentHost. Last, it idles the looper and asserts that the current screen is
 * ManageNotificationFragment. Both tests share the prefs field, taken from the application's
 * preference store.
 */
package app.offline2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Collections;

import app.feed.AppUtils;
import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;
import app.notify.FragmentHost;
import app.prefs.PreferenceStore2;
import app.resources2.ViewIds;
import app.store.PreferenceStoreProvider;
import application.DefaultApplication;
import com.ixvevel.np.shared.manager.PublicationsManager;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The notification settings, opened over the home as the settings screen opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class ManageNotificationFragmentTest {

    /**
     * JUnit makes a new instance for each test, so this store is fetched again for each test's
     * application.
     */
    private final PreferenceStore2 prefs = PreferenceStoreProvider.getInstance(RuntimeEnvironment.getApplication());

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    private Activity openFromHome() throws Exception {
        AppStart.launch();
        // Set between the two launches, so the second launch starts with this language already
        // chosen.
        prefs.putStringSet("selectedLangs", Collections.singleton("1"));
        Activity home = AppStart.launch();
        PublicationsManager.PubLang language = PublicationsManager.PubLang.create(AppUtils.getLanguageCode(home),
                PublicationsManager.PubLang.fromPreferences(home).code);
        FragmentHost.showFragment(home, FragmentFactory.getInstance(home).createFragment("manage_notification", BundleArgs.pubLangArgs(language)));
        ShadowLooper.idleMainLooper();
        // The looper is idled on both sides of reading the texts, so pending fragment work has run
        // before the screen name is checked.
        AppStart.texts(home.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        assertEquals(ManageNotificationFragment.class.getName(), AppStart.screenName(home));
        return home;
    }

    @Test
    public void silentPeriodSwitchIsKeptInThePreferences() throws Exception {
        Activity screen = openFromHome();
        screen.findViewById(ViewIds.silentPeriodSwitch).performClick();
        assertTrue(prefs.getBoolean("notificationSilentPeriodEnabled", false));
    }

    @Test
    public void storedQuietTimesStayAndAnUnreadableOneFallsBackToMidnight() throws Exception {
        // Both values are stored before the screen opens. Loading it is expected to keep 14:00 and
        // rewrite the unreadable end time as 00:00.
        prefs.putString("pushStartTime", "14:00");
        prefs.putString("pushEndTime", "x:30");
        openFromHome();
        assertEquals("14:00", prefs.getString("pushStartTime", null));
        assertEquals("00:00", prefs.getString("pushEndTime", null));
    }
}
