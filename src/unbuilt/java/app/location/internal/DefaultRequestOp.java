package app.location.internal;

import android.os.RemoteException;

import common.RemoteCall;
import locationapi.LastLocationQuery;
import tasks.TaskSource;

/**
 * Shared stateless call that fetches the last location with a default query.
 */
final class DefaultRequestOp implements RemoteCall {
    static final DefaultRequestOp INSTANCE = new DefaultRequestOp();

    private DefaultRequestOp() {
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskSource source = (TaskSource) taskCompletionSource;
        // A default query is built on each call, so no request state is shared between uses.
        LastLocationQuery query = new LastLocationQuery.Builder().build();
        ((LocationClientImpl) service).fetchLastLocation(query, source);
    }
}
