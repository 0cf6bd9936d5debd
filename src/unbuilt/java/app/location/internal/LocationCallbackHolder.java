package app.location.internal;

import android.location.Location;

import com.google.android.gms.common.api.Status;

import common.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task with the Location from a status reply. Status and location are passed to
 * TaskResults together.
 */
final class LocationCallbackHolder extends LocationStatusCallbackStub {
    final TaskSource completer;

    LocationCallbackHolder(TaskSource source) {
        this.completer = source;
    }

    @Override
    public final void onLocationResult(Status status, Location location) {
        TaskResults.completeWithResult(status, location, this.completer);
    }
}
