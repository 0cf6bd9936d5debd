/*
 * Stateless remote call, shared through INSTANCE, that asks LocationClientImpl for the last
 * location. It uses a LastLocationQuery built with the builder's default settings and lets the
 * client complete the task.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import locationapi.LastLocationQuery;
import com.google.android.gms.tasks.TaskCompletionSource;

final class DefaultRequestOp implements RemoteCall {
    static final DefaultRequestOp INSTANCE = new DefaultRequestOp();

    private DefaultRequestOp() {
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        // A new query is built on every call, so the shared singleton holds no per-request state.
        LastLocationQuery query = new LastLocationQuery.Builder().build();
        ((LocationClientImpl) service).fetchLastLocation(query, source);
    }
}
