/*
 * Holds an overlay-enabled flag, starting true, and notifies registered listeners through
 * runOnMain whenever it is set. Listeners are kept in a hash set, so a listener added twice is
 * stored once. reset restores the flag and drops all listeners. The shared instance comes from the
 * application's getConsentManager accessor; the component reports order 1 and is not auto-started.
 */
package app.analytics3;

import app.lifecycle.BaseComponent;

import android.content.Context;

import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import java.util.ArrayList;
import java.util.HashSet;

public class SyncStateCache extends BaseComponent {

    public static SyncStateCache getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getConsentManager();
    }

    public interface SyncStateListener {
        void onSyncStateChanged(boolean enabled);
    }

    private boolean overlayEnabled = true;
    private HashSet<SyncStateListener> listeners = new HashSet<>();

    public SyncStateCache(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoStart() {
        return false;
    }

    @Override
    public int getOrder() {
        return 1;
    }

    public synchronized void reset() {
        this.overlayEnabled = true;
        this.listeners.clear();
    }

    /**
     * Notifies even when the value is unchanged; listeners receive the flag as it stands when the
     * posted task runs, so two quick calls can both report the later value.
     */
    public void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
        notifyListeners();
    }

    public boolean isOverlayEnabled() {
        return this.overlayEnabled;
    }

    private void notifyListeners() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                synchronized (SyncStateCache.this) {
                    // Copies the set before iterating, so a listener that adds or removes itself
                    // during its callback does not disturb the loop.
                    ArrayList<SyncStateListener> observers = new ArrayList(SyncStateCache.this.listeners);
                    for (SyncStateListener listener : observers) {
                        if (listener != null) {
                            listener.onSyncStateChanged(SyncStateCache.this.overlayEnabled);
                        }
                    }
                }
            }
        });
    }

    /**
     * Null listeners are ignored, and adding the same listener twice leaves a single entry.
     */
    public synchronized void addListener(SyncStateListener listener) {
        if (!(listener == null || this.listeners == null)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a null or unregistered listener does nothing.
     */
    public synchronized void removeListener(SyncStateListener listener) {
        if (!(listener == null || this.listeners == null || !this.listeners.contains(listener))) {
            this.listeners.remove(listener);
        }
    }
}
