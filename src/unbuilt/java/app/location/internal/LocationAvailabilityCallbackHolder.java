/*
 * Completes a task from a location availability callback. On a successful Status the
 * LocationAvailability becomes the task result; otherwise the task fails with an ApiException
 * built from the Status.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationAvailabilityCallbackHolder extends LocationAvailabilityStatusCallback {
    final TaskCompletionSource completer;

    LocationAvailabilityCallbackHolder(TaskCompletionSource source) {
        this.completer = source;
    }

    @Override
    public final void onLocationAvailabilityResult(Status status, LocationAvailability locationAvailability) {
        TaskUtil.setResultOrApiException(status, locationAvailability, this.completer);
    }
}
