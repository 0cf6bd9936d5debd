/*
 * Binder stub that unpacks incoming geofencer result transactions and forwards them to the
 * GeofencerCallbacks methods a subclass implements. Codes 1 and 2 carry a status int and a string
 * array; code 3 carries a status int and a PendingIntent. Each is read in write order, passed
 * through ensureConsumed, then dispatched.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbacksStub extends BinderStub implements GeofencerCallbacks {
    public GeofencerCallbacksStub() {
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The nested checks route code 3 to the innermost branch, code 2 to the else below it, and
        // code 1 to the outer else.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Codes other than 1, 2 and 3 return false, so this stub reports the
                    // transaction as not handled.
                    return false;
                }
                // Read order must match the sender's write order: the status int first, then the
                // PendingIntent.
                int statusCode = data.readInt();
                PendingIntent pendingIntent = (PendingIntent) ParcelHelper.readParcelable(data, PendingIntent.CREATOR);
                ParcelHelper.ensureConsumed(data);
                onRemoveGeofencesByIntentResult(statusCode, pendingIntent);
            } else {
                int statusCode = data.readInt();
                String[] ids = data.createStringArray();
                ParcelHelper.ensureConsumed(data);
                onRemoveGeofencesByIdsResult(statusCode, ids);
            }
        } else {
            // Code 1 has the same layout as code 2, status then string array, but goes to the
            // add method.
            int statusCode = data.readInt();
            String[] ids = data.createStringArray();
            ParcelHelper.ensureConsumed(data);
            onAddGeofencesResult(statusCode, ids);
        }
        // Returning true marks codes 1 to 3 as handled once their callback has returned.
        return true;
    }
}
