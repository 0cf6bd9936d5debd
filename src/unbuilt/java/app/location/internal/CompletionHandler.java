/*
 * Continuation that copies a finished task's outcome into another TaskCompletionSource. A
 * successful result is cast to Location and set; otherwise the task's exception is passed on.
 */
package app.location.internal;

import android.location.Location;

import java.util.Objects;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class CompletionHandler implements Continuation {
    private final TaskCompletionSource completer;

    CompletionHandler(TaskCompletionSource source) {
        this.completer = source;
    }

    @Override
    public final Object then(Task task) {
        com.google.android.gms.common.api.Api api = LocationApi.API;
        TaskCompletionSource source = this.completer;
        if (task.isSuccessful()) {
            source.setResult((Location) task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception. If it is null, requireNonNull throws
        // NullPointerException and the target source is never completed.
        Objects.requireNonNull(exception);
        source.setException(exception);
        return null;
    }
}
