/*
 * Checks the singleton network monitor against the shadowed ConnectivityManager. After init, each
 * refresh reads the active network to report whether it is connected, its class and its name.
 * Listeners hear only a change of the connected state.
 */
package network.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
// A plain Application: the app's own start would fill the store and start the monitor first.
@Config(application = android.app.Application.class)
public class NetworkMonitorTest {

    @Test
    public void listenersHearEachChangeOfConnectivityOnce() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starting with no active network makes the later refresh to a connected network a real
        // change that listeners hear.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        monitor.init(context);
        assertFalse(monitor.isConnected());
        List<Boolean> changes = new ArrayList<>();
        // The method reference records each value passed to the listener, in order.
        NetworkMonitor.NetworkChangeListener listener = changes::add;
        monitor.addListener(listener);

        // An EDGE mobile network, which the monitor reports as class 2 and named "2G".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true, NetworkInfo.State.CONNECTED));
        monitor.refresh();
        assertTrue(monitor.isConnected());
        assertEquals(2, monitor.getNetworkClass());
        assertEquals("2G", monitor.getNetworkName());

        shadowOf(cm).setActiveNetworkInfo(null);
        // The second refresh finds the same state, so it must not notify again. That is why the
        // list holds exactly true then false.
        monitor.refresh();
        monitor.refresh();
        assertFalse(monitor.isConnected());
        assertEquals("NONE", monitor.getNetworkName());

        // The monitor is a singleton that outlives this test, so the listener is removed before
        // the recorded list is checked.
        monitor.removeListener(listener);
        assertEquals(List.of(true, false), changes);
    }
}
