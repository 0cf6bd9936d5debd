/*
 * The RemoteCall that GoogleApi runs once the service client is connected. It sends the stored
 * request to the FIDO2 service stub together with a callback bound to the call's task completion
 * source.
 */
package fido;

import fidoservice.Fido2ServiceStub;
import fidoservice.ServiceClient;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.d_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Fido2RequestCall implements RemoteCall {
    public final Fido2Client client;
    public final d_2 request;

    public Fido2RequestCall(Fido2Client client, d_2 request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object remoteClient, Object completionSource) throws RemoteException {
        Fido2Client fido2Client = this.client;
        d_2 request = this.request;
        // GoogleApi passes both arguments as plain Objects, so they are cast to the client type
        // and to the completion source this call needs.
        com.google.android.gms.common.internal.BaseGmsClient serviceClient = (ServiceClient) remoteClient;
        TaskCompletionSource taskSource = (TaskCompletionSource) completionSource;
        // The callback keeps the task source, so the service's reply completes the Task that
        // requestPendingIntent returned.
        PendingIntentCallback pendingIntentCallback = new PendingIntentCallback(fido2Client, taskSource);
        ((Fido2ServiceStub) serviceClient.getService()).sendRequest(pendingIntentCallback, request);
    }
}
