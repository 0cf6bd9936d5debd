/*
 * Turns the shared VolleyCacheManager's connectivity callbacks into the ConnectionManager
 * interface. The constructor registers this object as a listener, and each onConnectivityChanged
 * call builds a ConnectionInfo and pushes it into a BehaviorSubject. observeNetworkChanges hands
 * out that subject, so each new subscriber first receives the latest state. isConnected asks the
 * monitor directly instead of reading the subject.
 */
package app.network5;

import io.reactivex.Observable;

import com.fentatro.dorlavia.components.network.ConnectionInfo;
import com.fentatro.dorlavia.components.network.ConnectionManager;

import app.volley.VolleyCacheManager;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Provides notifications when there are network changes
 */
public class NetworkStateNotifier implements ConnectionManager, VolleyCacheManager.CacheListener {
    private VolleyCacheManager connectivityMonitor;
    /**
     * A BehaviorSubject replays the most recent ConnectionInfo to each new subscriber; until the
     * first change arrives it emits nothing.
     */
    private BehaviorSubject<ConnectionInfo> connectionSubject = BehaviorSubject.create();

    public NetworkStateNotifier() {
        this.connectivityMonitor = VolleyCacheManager.getInstance();
        // Registering here makes onConnectivityChanged receive changes; this class never removes
        // itself as a listener.
        connectivityMonitor.addListener(this);
    }

    @Override
    public void onConnectivityChanged(boolean isOnline) {
        // The name and type are read from the monitor when the change happens, not when the
        // notifier was built.
        connectionSubject.onNext(ConnectionInfo.builder()
                .setConnectedToInternet(isOnline)
                .setName(connectivityMonitor.getCacheKey())
                .setType(connectivityMonitor.getSize())
                .build());
    }

    @Override
    public boolean isConnected() {
        return connectivityMonitor.isEnabled();
    }

    @Override
    public Observable<ConnectionInfo> observeNetworkChanges() {
        return connectionSubject;
    }

}
