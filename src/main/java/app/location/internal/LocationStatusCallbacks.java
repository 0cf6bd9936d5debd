/*
 * Binder callback interface that delivers a Status with a Location. LocationStatusCallbackStub
 * unpacks transaction code 1 into it.
 */
package app.location.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallbacks extends IInterface {
    void onLocationResult(Status status, Location location) throws RemoteException;
}
