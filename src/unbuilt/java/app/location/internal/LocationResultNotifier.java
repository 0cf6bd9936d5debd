/*
 * Notifier that a ListenerHolder runs to hand one LocationResult to a LocationUpdateCallback.
 * LocationCallbackTransport creates one for each incoming result, and onNotifyComplete does
 * nothing.
 */
package app.location.internal;

import com.google.android.gms.location.LocationResult;

import com.google.android.gms.common.api.internal.ListenerHolder;
import locationapi.LocationUpdateCallback;

final class LocationResultNotifier implements ListenerHolder.Notifier {
    final LocationResult result;

    LocationResultNotifier(LocationCallbackTransport locationCallbackTransport, LocationResult locationResult) {
        this.result = locationResult;
    }

    @Override
    public final void notifyListener(Object o) {
        ((LocationUpdateCallback) o).onLocationResult(this.result);
    }

    @Override
    public final void onNotifyComplete() {
    }
}
