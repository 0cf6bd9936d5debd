package app.location.internal;

import tasks.Continuation;
import tasks.Task;

/**
 * Shared stateless continuation. The task is not inspected, so any outcome yields null.
 */
final class NullResultContinuationJ implements Continuation {
    static final NullResultContinuationJ INSTANCE = new NullResultContinuationJ();

    private NullResultContinuationJ() {
    }

    @Override
    public final Object then(Task task) {
        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        return null;
    }
}
