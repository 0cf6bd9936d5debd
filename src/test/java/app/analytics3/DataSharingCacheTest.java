/*
 * Drives DataSharingCache.onStart twice, with the settings switch on and then off, and records
 * which of the two sharing hooks it calls. The anonymous subclass replaces both hooks with
 * recorders, so the test sees the calls and their order rather than any real change to sharing.
 */
package app.analytics3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import application.DefaultApplication;
import com.ixvevel.np.shared.manager.EulaConsentManager;
import news.app.SharedCacheHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** At start, data sharing follows the accepted EULA and the settings switch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class DataSharingCacheTest {

    @Test
    public void theSwitchOnEnablesSharingAndOffDisablesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The EULA is accepted before anything starts, since the class comment makes it a
        // condition for sharing to follow the switch.
        EulaConsentManager.getInstance(app).acceptEula();
        final List<String> calls = new ArrayList<>();
        DataSharingCache cache = new DataSharingCache(app) {
            @Override
            public void enableDataSharing(Context context) {
                calls.add("enable");
            }

            @Override
            public void disableDataSharing(Context context) {
                calls.add("disable");
            }
        };

        SharedCacheHolder.createTracker(app).putBoolean("key_data_sharing_switch", true);
        cache.onStart();
        // Idling the main looper runs the tasks onStart posted there, so each call is recorded
        // before the switch is flipped again.
        ShadowLooper.idleMainLooper();
        SharedCacheHolder.createTracker(app).putBoolean("key_data_sharing_switch", false);
        cache.onStart();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("enable", "disable"), calls);
    }
}
