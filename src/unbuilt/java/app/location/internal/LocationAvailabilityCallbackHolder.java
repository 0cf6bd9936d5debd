package app.location.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

import common.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task with a LocationAvailability taken from a status reply. The status and the
 * value are handed to TaskResults together, in that order.
 */
final class LocationAvailabilityCallbackHolder extends LocationAvailabilityStatusCallback {
    final TaskSource completer;

    LocationAvailabilityCallbackHolder(TaskSource source) {
        this.completer = source;
    }

    @Override
    public final void onLocationAvailabilityResult(Status status, LocationAvailability locationAvailability) {
        TaskResults.completeWithResult(status, locationAvailability, this.completer);
    }
}
