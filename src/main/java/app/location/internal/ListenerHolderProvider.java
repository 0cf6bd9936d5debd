/*
 * Interface that stores, returns and releases a ListenerHolder, used by LocationCallbackTransport
 * to reach its holder.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public interface ListenerHolderProvider {
    ListenerHolder getHolder();

    void release();

    void setHolder(ListenerHolder holder);
}
