/*
 * Reports the result of a passkey creation request to the callback under "CreatePasskeyCb".
 * Success requires both a "SUCCESS" status and "registrationComplete" in "data". In that case
 * IS_PASSKEY_CREATED is stored before onSuccess runs. Other outcomes are turned into SsoErrors
 * failures, and the registry entry is removed at the end of each response.
 */
package app.login.callback;

import android.content.Context;

import app.callbacks.CreatePasskeyCallback;

import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SsoErrors;

import registry.CallbackRegistry;

import com.android.volley.VolleyError;
import com.login.nativesso.preferences.SsoPreferenceStore;

import org.json.JSONObject;

public class CreatePasskeyResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        CreatePasskeyCallback callback = (CreatePasskeyCallback) CallbackRegistry.get("CreatePasskeyCb");
        if (callback != null) {
            callback.onFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("CreatePasskeyCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        final CreatePasskeyCallback callback = (CreatePasskeyCallback) CallbackRegistry.get("CreatePasskeyCb");
        try {
                if ("SUCCESS".equalsIgnoreCase(response.getString("status"))) {
                    // getJSONObject throws if "data" is absent, so a success status without data
                    // ends in the exception handler.
                    JSONObject dataObject = response.getJSONObject("data");
                    // With no registered callback, the IS_PASSKEY_CREATED flag is not written,
                    // even on a completed registration.
                    if (callback != null) {
                        // optBoolean returns false when the key is missing, so an absent flag is
                        // treated as an incomplete registration.
                        if (dataObject.optBoolean("registrationComplete")) {
                            SsoPreferenceStore ssoPreferenceStore = SsoPreferenceStore.getInstance();
                            Context context = SdkInstance.getInstance().getContext();
                            ssoPreferenceStore.putBoolean(context, "IS_PASSKEY_CREATED", true);
                            callback.onSuccess();

                        } else {
                            // Missing fields fall back to 0 and "". For example, data
                            // {"registrationComplete":false} produces fromCode(0, "").
                            int code = dataObject.optInt("code");
                            String msg = dataObject.optString("msg");
                            callback.onFailure(SsoErrors.fromCode(code, msg));
                        }
                    }
                } else {
                    String msg = response.getString("message");
                    int code = response.getInt("code");

                    if (callback != null) {
                        callback.onFailure(SsoErrors.fromCode(code, msg));
                    }
                }
        } catch (Exception exp) {
            Logger.logException(exp);
            if (callback != null) {
                callback.onFailure(SsoErrors.fromException("CreatePasskeyListener", exp));
            }
        }
        CallbackRegistry.remove("CreatePasskeyCb");
    }
}
