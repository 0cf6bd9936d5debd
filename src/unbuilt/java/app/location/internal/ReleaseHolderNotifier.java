/*
 * Notifier that LocationCallbackTransport creates on removal. Instead of calling the listener, it
 * calls release on the transport's ListenerHolderProvider.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

final class ReleaseHolderNotifier implements ListenerHolder.Notifier {
    final LocationCallbackTransport owner;

    ReleaseHolderNotifier(LocationCallbackTransport locationCallbackTransport) {
        this.owner = locationCallbackTransport;
    }

    @Override
    public final void notifyListener(Object o) {
        this.owner.getHolder().release();
    }

    @Override
    public final void onNotifyComplete() {
    }
}
