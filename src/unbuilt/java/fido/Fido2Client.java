/*
 * Exposes a FIDO2 request through Play services' GoogleApi. requestPendingIntent schedules a read
 * call that runs Fido2RequestCall against the connected ServiceClient. The returned Task is
 * completed with a PendingIntent, or failed, by PendingIntentCallback.
 */
package fido;

import fidoservice.Fido2ClientBuilder;
import fidoservice.ServiceClient;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

public class Fido2Client extends GoogleApi<Api.ApiOptions.NoOptions> {

    private static final Api.ClientKey clientKey = new Api.ClientKey<>();
    /**
     * The API is built from its name, the builder for its client, and the static client key that
     * identifies it.
     */
    private static final Api fido2Api = new Api<>("Fido.FIDO2_API", new Fido2ClientBuilder(), Fido2Client.clientKey);


    @Deprecated
    public Fido2Client(Activity activity) {
        super(activity, fido2Api, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }

    public Task<PendingIntent> requestPendingIntent(com.google.android.gms.fido.fido2.api.common.d_2 requestOptions) {
        // doRead queues the call and returns the Task that the completion source behind the
        // RemoteCall will resolve.
        return doRead(TaskApiCall.<ServiceClient, PendingIntent>builder()
                .run(new Fido2RequestCall(this, requestOptions))
                .setMethodKey(5407)
                .build());
    }

}
