/*
 * Reports a change-password result to the callback registered under "ChangePasswordCb". A
 * "SUCCESS" status calls onSuccess. Any other status is passed on with the server's code and
 * message. An UNAUTHORIZED_ACCESS message first triggers SsoErrors.handleUnauthorizedAccess with
 * the SDK context.
 */
package app.login.callback;

import app.callbacks.ChangePasswordCallback;

import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SsoErrors;

import registry.CallbackRegistry;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ChangePasswordResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        Logger.logDebug(getClass().getSimpleName() + " Error: " + error);
        ChangePasswordCallback callback = (ChangePasswordCallback) CallbackRegistry.get("ChangePasswordCb");
        if (callback != null) {
            callback.onFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("ChangePasswordCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        final ChangePasswordCallback callback = (ChangePasswordCallback) CallbackRegistry.get("ChangePasswordCb");
        try {
                // The status match ignores case; a missing "status" throws and is reported through
                // fromException.
                if ("SUCCESS".equalsIgnoreCase(response.getString("status"))) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // Both "message" and "code" are required here; if either is missing, getString
                    // or getInt throws and the catch block reports the exception instead.
                    String msg = response.getString("message");
                    int code = response.getInt("code");
                    // This is an exact, case-sensitive match, and it runs even when no callback is
                    // registered.
                    if("UNAUTHORIZED_ACCESS".equals(msg)){
                     SsoErrors.handleUnauthorizedAccess(SdkInstance.getInstance().getContext());
                    }

                    if (callback != null) {
                        callback.onFailure(SsoErrors.fromCode(code, msg));
                    }
                }
        } catch (Exception exp) {
            Logger.logException(exp);
            if (callback != null) {
                callback.onFailure(SsoErrors.fromException("ChangePasswordListener", exp));
            }
        }
        // Unlike the error path, which removes the entry only when a callback was found, this
        // always removes it.
        CallbackRegistry.remove("ChangePasswordCb");
    }
}
