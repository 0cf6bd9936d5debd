/*
 * Runs the app under Robolectric against a local feed server that is started once before and
 * stopped once after the class. The EULA flag is stored before launch, the test polls until the
 * push setup reports ready, and then it checks the stored push tag set for the consent tag.
 */
package app.attribution;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Set;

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

/** A start after the EULA was accepted sets up push: the setup is ready and the notification tags are synced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class PushNotificationSetupTest {

    @BeforeClass
    public static void startFeedServer() throws Exception {
        AppStart.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        AppStart.stopFeedServer();
    }

    @Test
    public void aStartAfterTheEulaSyncsTheNotificationTags() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is written before launch so that the start-up path reads it as already
        // accepted.
        SharedCacheHolder.createTracker(app).putBoolean("eulaAccepted", true);
        AppStart.saveLanguage();
        AppStart.launch();
        PushNotificationSetup setup = PushNotificationSetup.getInstance(app);
        // The loop runs at most 50 rounds of runFor(100) and stops as soon as the setup reports
        // ready.
        for (int i = 0; i < 50 && !setup.isReady(); i++) {
            AppStart.runFor(100);
        }
        Set<String> tags = SharedCacheHolder.createTracker(app).getStringSet("notifcationPushTags", null);
        // The message prints the stored tag set, or null if nothing was stored, so a failure shows
        // what the start left behind.
        assertTrue(String.valueOf(tags), setup.isReady() && tags != null && tags.contains("Yesconsent"));
    }
}
