/*
 * A single process-wide instance holds whether the device is online and the class of the active
 * network, both recomputed by refresh from ConnectivityManager's active network info. init stores
 * the application context, takes a first reading, then registers a default-network callback whose
 * onAvailable and onLost post refresh to the main thread. refresh does nothing until init has set
 * the context, and it calls listeners only when the online flag flips, so a change of class alone
 * reaches nobody.
 */
package network.okhttp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide view of the active network: whether it is connected and its class (0 none,
 * 1 wifi or another non-mobile network, 2 to 4 mobile from slower to faster). Listeners hear
 * each change of connectivity.
 */
public final class NetworkMonitor {

    public interface NetworkChangeListener {
        void onConnectivityChanged(boolean isOnline);
    }

    /**
     * Indexed by networkClass, so the order must match readNetworkClass: index 0 is "NONE" up to 4
     * "4G"; that method returns only 0 to 4, so every index is in range.
     */
    private static final String[] NETWORK_NAMES = {"NONE", "WIFI", "2G", "3G", "4G"};
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    /**
     * Copy-on-write, so refresh can iterate while other threads add or remove listeners;
     * addListener skips one already held, by equals.
     */
    private final List<NetworkChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Volatile because refresh may run on the main thread through requestRefresh or on whichever
     * thread calls it, while getters are read from any thread.
     */
    private volatile boolean connected;
    private volatile int networkClass;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /** Reads the current network and follows its changes from then on. Later calls do nothing. */
    @SuppressLint("MissingPermission")
    public synchronized void init(Context appContext) {
        if (context != null) {
            return;
        }
        // The non-null context is also the flag that makes later init calls return early, and the
        // application context keeps the singleton from holding the caller's own component.
        context = appContext.getApplicationContext();
        // connected starts false, so when the device is online this first reading counts as a
        // change and calls any listeners already added with true.
        refresh();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Both callbacks hand off to requestRefresh, so the reading and any listener calls
            // happen on the main thread rather than the callback's thread.
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    requestRefresh();
                }

                @Override
                public void onLost(Network network) {
                    requestRefresh();
                }
            });
        }
    }

    public void addListener(NetworkChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public int getNetworkClass() {
        return networkClass;
    }

    public String getNetworkName() {
        return NETWORK_NAMES[networkClass];
    }

    /** Reads the network again; listeners are told when connectivity changed. */
    public void refresh() {
        // Before init there is nothing to read from; connected stays false and networkClass 0.
        if (context == null) {
            return;
        }
        boolean wasConnected = connected;
        networkClass = readNetworkClass(context);
        connected = networkClass != 0;
        // Only a flip between online and offline reaches listeners: going from wifi (1) to LTE (4)
        // changes networkClass but leaves connected true, so nobody is called.
        if (wasConnected != connected) {
            for (NetworkChangeListener listener : listeners) {
                listener.onConnectivityChanged(connected);
            }
        }
    }

    /** Refreshes only when the caller's view of connectivity differs from the one held here. */
    public void refreshIfChanged(boolean online) {
        // Example: a caller whose request just failed passes false while connected is still true,
        // which forces a fresh reading on the caller's thread.
        if (online != connected) {
            refresh();
        }
    }

    /** Refreshes on the main thread, after the events already queued there. */
    public void requestRefresh() {
        mainHandler.post(this::refresh);
    }

    @SuppressLint("MissingPermission")
    private static int readNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network and a network that is not yet connected
        // all give class 0, which refresh treats as offline.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every non-mobile type, ethernet included, is class 1, so getNetworkName reports "WIFI"
        // for all of them.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 4;
            // Mobile subtypes not listed above, unknown ones included, count as class 3.
            default:
                return 3;
        }
    }
}
