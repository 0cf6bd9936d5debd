/*
 * Notifier that a ListenerHolder runs to hand one OrientationSample to a
 * DeviceOrientationListener. onNotifyComplete has nothing to release.
 */
package app.location.internal;

import com.google.android.gms.location.DeviceOrientationListener;

import com.google.android.gms.common.api.internal.ListenerHolder;
import locationapi.OrientationSample;

final class DeviceOrientationNotifier implements ListenerHolder.Notifier {
    /**
     * Holds the sample captured when the orientation event arrived. It is delivered unchanged to
     * the listener.
     */
    final OrientationSample listener;

    DeviceOrientationNotifier(ListenerHolderWrapper listenerHolderWrapper, OrientationSample sample) {
        this.listener = sample;
    }

    @Override
    public final void notifyListener(Object o) {
        ((DeviceOrientationListener) o).onDeviceOrientationChanged(this.listener);
    }

    @Override
    public final void onNotifyComplete() {
    }
}
