/*
 * Stateless continuation, shared through INSTANCE. Its then method ignores the task it receives
 * and always returns null.
 */
package app.location.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NullResultContinuationJ implements Continuation {
    static final NullResultContinuationJ INSTANCE = new NullResultContinuationJ();

    private NullResultContinuationJ() {
    }

    @Override
    public final Object then(Task task) {
        com.google.android.gms.common.api.Api api = LocationApi.API;
        return null;
    }
}
