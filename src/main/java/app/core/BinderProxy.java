/*
 * Client-side base for Binder proxies. A subclass gets a request parcel that already carries the
 * interface token from newRequestParcel, writes its arguments, then sends it through transact or
 * transactOneway. Both methods recycle the parcel when they finish.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder Proxy Client Stub
 * Base for proxy implementations.
 * Recycles the parcels after each transaction.
 */
public class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Waits for the reply and rethrows any exception the remote side wrote into it. Both parcels
     * are recycled in the finally block even when that throws, so callers must not touch data
     * afterwards.
     */
    protected final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final Parcel newRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * With FLAG_ONEWAY and no reply parcel, no remote exception can come back here.
     */
    protected final void transactOneway(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
