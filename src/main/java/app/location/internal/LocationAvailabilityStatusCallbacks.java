/*
 * Binder callback interface with one method that delivers a Status together with a
 * LocationAvailability. LocationAvailabilityStatusCallback unpacks transaction code 1 into it.
 */
package app.location.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public interface LocationAvailabilityStatusCallbacks extends IInterface {
    void onLocationAvailabilityResult(Status status, LocationAvailability locationAvailability) throws RemoteException;
}
