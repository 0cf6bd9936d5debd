/*
 * Stateless continuation, shared through INSTANCE, that returns null without reading the finished
 * task's result or exception.
 */
package app.location.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NullResultContinuationC implements Continuation {
    static final NullResultContinuationC INSTANCE = new NullResultContinuationC();

    private NullResultContinuationC() {
    }

    @Override
    public final Object then(Task task) {
        com.google.android.gms.common.api.Api api = LocationApi.API;
        return null;
    }
}
