package ads.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.AdSettings;

import connectivity.ConnectionUtils;

/**
 * Broadcast receiver which receives network connectivity state change
 * notifications
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityListener listener;

    /**
     * Interface for a listener which is notified of changes in connectivity.
     */
    public interface ConnectivityListener {

        /**
         * Called when a broadcast is received by the receiver.
         *
         * @param isConnected Indicates whether the device is connected.
         */
        void onConnectivityChanged(boolean isConnected);
    }

    /**
     * Creates a connectivity receiver and notifies the given listener of any
     * connectivity changes.
     *
     * @param listener The listener to notify.
     */
    public ConnectivityReceiver(final ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts to this receiver are handled one at a time, so the update and the listener
        // call for one broadcast are never interleaved with another's.
        synchronized (this) {
            final String action = intent.getAction();
            // Assumes the intent carries an action.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.internal("Col:aos:7.3.0", "Received CONNECTIVITY BROADCAST");
                try {
                    AdSettings.getInstance().setNetworkType(ConnectionUtils.getNetworkType(AdsRuntime.getAppContext()));
                } catch (Exception e) {
                    Log.internal("Col:aos:7.3.0", "", e);
                }
            }
            // The listener is called for every broadcast this receiver gets, not only for
            // connectivity actions. A failed update above is logged and does not stop this call.
            listener.onConnectivityChanged(ConnectionUtils.isConnected(AdsRuntime.getAppContext()));
        }
    }

}
