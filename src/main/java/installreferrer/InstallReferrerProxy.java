package installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerProxy(IBinder binder) {

        this.binder = binder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Executes a Binder RPC.
     *
     * @param data            parameters of the RPC; recycled when the call finishes.
     * @return result parcel from the RPC.
     * @throws RemoteException if the call fails.
     */
    protected final Parcel transactAndRead(Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 1 with flags 0 is a two-way call, so reply is filled before
            // transact returns.
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // results.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }
    }

    /**
     * Returns a parcel with an interface token ready to be written prior to
     * making a Binder RPC call.
     *
     * @return new parcel with an interface token.
     */
    protected final Parcel obtainWriteParcel() {
        Parcel data = Parcel.obtain();
        // The interface token must come first in the parcel, ahead of any arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
