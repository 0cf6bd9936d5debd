package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Proxy Server Stub
 * Base class for remote service endpoints.
 * Bridges generic Binder transactions to specific AIDL interfaces.
 */
public class BinderStub extends Binder implements IInterface {

    /**
     * Registering the descriptor lets queryLocalInterface return this object to in-process
     * callers.
     */
    protected BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * System codes above LAST_CALL_TRANSACTION go to Binder first and reach the subclass only if
     * Binder does not handle them. User codes must carry the interface token, or enforceInterface
     * throws.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactInternal(code, data, reply, flags);
    }

    /**
     * Callback for incoming transactions.
     * Subclasses override this with their specific logic.
     */
    protected boolean onTransactInternal(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
