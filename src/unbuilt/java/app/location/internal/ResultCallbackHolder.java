/*
 * Result callback that completes a task with a target object fixed at construction. A successful
 * Status sets that object as the result, and a failed one sets an ApiException; onComplete does
 * nothing.
 */
package app.location.internal;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ResultCallbackHolder extends ResultCallbackStub {
    final Object target;
    final TaskCompletionSource completer;

    ResultCallbackHolder(Object obj, TaskCompletionSource source) {
        this.target = obj;
        this.completer = source;
    }

    @Override
    public final void onResult(StatusResult result) {
        TaskUtil.setResultOrApiException(result.getStatus(), this.target, this.completer);
    }

    @Override
    public final void onComplete() {
    }
}
