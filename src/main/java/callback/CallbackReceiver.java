/*
 * Carries a result callback across processes as a Parcelable that wraps an IResultReceiver binder.
 * When the owning side writes itself into a Parcel, it creates a local ReceiverStub once. That
 * stub's send either posts a ReceiveTask to the handler or calls onReceiveResult directly. The
 * reading side builds an instance that holds only the binder read from the parcel.
 */
package callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint({"BanParcelableUsage"})
public class CallbackReceiver implements Parcelable {
    public static final Parcelable.Creator<CallbackReceiver> CREATOR = new Parcelable.Creator<CallbackReceiver>() {
        @Override // android.os.Parcelable.Creator
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        @Override // android.os.Parcelable.Creator
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
    final boolean closed;
    // When null, send calls onReceiveResult on whatever thread invoked the stub; otherwise the
    // result is posted to this handler's thread. The parcel constructor always sets it to null.
    final Handler handler;
    // Holds either the interface read from a parcel or the local ReceiverStub created on first
    // write, and is guarded by this object's monitor in writeToParcel.
    IResultReceiver binder;

    // Empty by default; it receives the result code and bundle exactly as they were passed to
    // send.
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // asInterface returns null if the parcel held a null binder, so binder can be null here.
    CallbackReceiver(Parcel in) {
        this.closed = false;
        this.handler = null;
        this.binder = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock makes concurrent writes share one stub rather than each creating its own
        // binder, so every written copy reaches the same receiver.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new ReceiverStub();
            }
            out.writeStrongBinder(this.binder.asBinder());
        }
    }

    class ReceiverStub extends IResultReceiver.Stub {
        @Override // android.support.v4.os.IResultReceiver
        public void send(int resultCode, Bundle data) {
            if (CallbackReceiver.this.handler != null) {
                CallbackReceiver.this.handler.post(CallbackReceiver.this.new ReceiveTask(resultCode, data));
            } else {
                CallbackReceiver.this.onReceiveResult(resultCode, data);
            }
        }
    }

    class ReceiveTask implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ReceiveTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override // java.lang.Runnable
        public void run() {
            CallbackReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
