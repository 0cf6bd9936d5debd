/*
 * Binder stub that accepts transaction code 1. It reads a Status, then a LocationAvailability, and
 * passes both to onLocationAvailabilityResult, which LocationAvailabilityCallbackHolder implements
 * to complete a task.
 */
package app.location.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class LocationAvailabilityStatusCallback extends BinderStub implements LocationAvailabilityStatusCallbacks {
    public LocationAvailabilityStatusCallback() {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false, so the transaction is reported as not handled here.
            return false;
        }
        Status status = (Status) ParcelHelper.readParcelable(data, Status.CREATOR);
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(data, LocationAvailability.CREATOR);
        ParcelHelper.ensureConsumed(data);
        onLocationAvailabilityResult(status, locationAvailability);
        return true;
    }
}
