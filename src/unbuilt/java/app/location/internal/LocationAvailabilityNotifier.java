/*
 * Notifier that a ListenerHolder runs to hand one LocationAvailability to a
 * LocationUpdateCallback. LocationCallbackTransport creates one for each availability event, and
 * onNotifyComplete has nothing to release.
 */
package app.location.internal;

import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.common.api.internal.ListenerHolder;
import locationapi.LocationUpdateCallback;

final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
    final LocationAvailability availability;

    LocationAvailabilityNotifier(LocationCallbackTransport locationCallbackTransport, LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void notifyListener(Object o) {
        ((LocationUpdateCallback) o).onLocationAvailability(this.availability);
    }

    @Override
    public final void onNotifyComplete() {
    }
}
