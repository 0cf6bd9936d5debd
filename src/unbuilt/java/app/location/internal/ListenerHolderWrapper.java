/*
 * Orientation listener binder that forwards each OrientationSample through a replaceable
 * ListenerHolder. The holder field is guarded by this object's lock.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;
import locationapi.OrientationListenerStub;
import locationapi.OrientationSample;

final class ListenerHolderWrapper extends OrientationListenerStub {
    private ListenerHolder holder;

    ListenerHolderWrapper(ListenerHolder holder) {
        this.holder = holder;
    }

    /**
     * A different holder is cleared before being replaced, so it stops delivering. Passing the
     * current holder changes nothing.
     */
    final synchronized void replaceHolder(ListenerHolder holder) {
        ListenerHolder current = this.holder;
        if (current != holder) {
            current.clear();
            this.holder = holder;
        }
    }

    @Override
    public final void onOrientation(OrientationSample sample) {
        ListenerHolder current;
        // The holder is read under the lock but notified outside it, so delivery does not hold the
        // lock that replaceHolder and removeListeners need.
        synchronized (this) {
            current = this.holder;
        }
        current.notifyListener(new DeviceOrientationNotifier(this, sample));
    }

    final synchronized void removeListeners() {
        this.holder.clear();
    }
}
