/*
 * Binder callback interface with three result methods, each taking an int status code plus either
 * a string array of IDs or a PendingIntent. GeofencerCallbacksStub maps incoming transactions onto
 * them.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofencerCallbacks extends IInterface {
    void onAddGeofencesResult(int statusCode, String[] ids) throws RemoteException;

    void onRemoveGeofencesByIdsResult(int statusCode, String[] ids) throws RemoteException;

    void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent) throws RemoteException;
}
