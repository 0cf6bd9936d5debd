package app.location.internal;

import tasks.Continuation;
import tasks.Task;

/**
 * Shared stateless continuation. It never inspects the task, so success and failure both map to
 * null.
 */
final class NullResultContinuationC implements Continuation {
    static final NullResultContinuationC INSTANCE = new NullResultContinuationC();

    private NullResultContinuationC() {
    }

    @Override
    public final Object then(Task task) {
        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        return null;
    }
}
