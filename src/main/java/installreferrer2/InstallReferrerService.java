/*
 * Binder interface for a remote service that takes a Bundle and returns an install referrer
 * Bundle.
 */
package installreferrer2;

import installreferrer.BaseBinderStub;
import installreferrer.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class InstallReferrerStub extends BaseBinderStub implements InstallReferrerService {

        /**
         * Returns null for a null binder. If the binder belongs to the same process and already
         * implements this interface under the queried descriptor, it is returned as is. Otherwise
         * it is wrapped in a proxy that forwards calls across the binder.
         */
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (iInterface instanceof InstallReferrerService) return (InstallReferrerService) iInterface;
            return new InstallReferrerProxy(binder);
        }

        public static class InstallReferrerProxy extends installreferrer.InstallReferrerProxy implements InstallReferrerService {
            InstallReferrerProxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // Writes the request Bundle, runs the transaction and rebuilds the reply Bundle
                // with Bundle.CREATOR. The reply parcel is recycled only after reading, because
                // the result is read from it.
                Parcel data = obtainWriteParcel();
                ParcelHelper.writeParcelable(data, bundle);
                Parcel reply = transactAndRead(data);
                Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}
