/*
 * Launches the home activity under Robolectric and checks that, once the network watcher has run,
 * WorkManager holds exactly one work item under each of two unique work names.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import application.DefaultApplication;
import com.ixvevel.np.activity.DorlaViaActivity;
import news.app.SharedCacheHolder;
import start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The app's start sets its network watcher going: on a connected network it enqueues the update and Wi-Fi workers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class NetworkChangeReceiverTest {

    @Test
    public void appStartEnqueuesTheUpdateAndWifiWorkers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The EULA flag and the saved language are stored before the activity is built, so the
        // start runs with both in place.
        SharedCacheHolder.createTracker(app).putBoolean("eulaAccepted", true);
        AppStart.saveLanguage();
        Robolectric.buildActivity(DorlaViaActivity.class).setup();
        // The watcher looks at the network 5 seconds after the app comes to the foreground.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        WorkManager work = WorkManager.getInstance(app);
        List<WorkInfo> update = work.getWorkInfosForUniqueWork("app_update_worker_tag").get();
        List<WorkInfo> wifi = work.getWorkInfosForUniqueWork("user_on_wifi_worker_tag").get();
        // Enqueueing may finish after the looper is idled, so this polls up to 50 times, idling
        // and sleeping 100 ms each, about 5 seconds, and stops once both lists are non-empty.
        for (int i = 0; i < 50 && (update.isEmpty() || wifi.isEmpty()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            update = work.getWorkInfosForUniqueWork("app_update_worker_tag").get();
            wifi = work.getWorkInfosForUniqueWork("user_on_wifi_worker_tag").get();
        }
        // One entry per name shows each unique work was enqueued once and not repeated.
        assertEquals(1, update.size());
        assertEquals(1, wifi.size());
    }
}
