/*
 * Location update binder that routes incoming results, availability changes and removal through
 * the ListenerHolder kept by a ListenerHolderProvider. Each event is wrapped in its own notifier
 * and handed to that holder. On removal, the notifier calls the provider's release instead of the
 * listener.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.common.api.internal.ListenerHolder;
import locationapi.LocationUpdateStub;

final class LocationCallbackTransport extends LocationUpdateStub {
    private final ListenerHolderProvider holder;

    LocationCallbackTransport(ListenerHolderProvider provider) {
        this.holder = provider;
    }

    /**
     * Returns this so the holder can be set in the same expression that builds or passes on the
     * transport.
     */
    final LocationCallbackTransport setHolder(ListenerHolder holder) {
        this.holder.setHolder(holder);
        return this;
    }

    final ListenerHolderProvider getHolder() {
        return this.holder;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) throws RemoteException {
        this.holder.getHolder().notifyListener(new LocationResultNotifier(this, locationResult));
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
        this.holder.getHolder().notifyListener(new LocationAvailabilityNotifier(this, locationAvailability));
    }

    @Override
    public final void onRemoved() {
        this.holder.getHolder().notifyListener(new ReleaseHolderNotifier(this));
    }

    /**
     * Clearing the holder stops later events from reaching the listener. onRemoved instead routes
     * through a notifier that asks the provider to release.
     */
    final void release() {
        this.holder.getHolder().clear();
    }
}
