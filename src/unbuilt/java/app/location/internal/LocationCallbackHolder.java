/*
 * Completes a task from a location status callback. A successful Status sets the Location as the
 * task result, and any other status fails the task with an ApiException.
 */
package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationCallbackHolder extends LocationStatusCallbackStub {
    final TaskCompletionSource completer;

    LocationCallbackHolder(TaskCompletionSource source) {
        this.completer = source;
    }

    @Override
    public final void onLocationResult(Status status, Location location) {
        TaskUtil.setResultOrApiException(status, location, this.completer);
    }
}
