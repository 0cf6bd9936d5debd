/*
 * Reports the outcome of a set-password request to the listener registered under "SetPasswordCb"
 * and then removes it. A SUCCESS status calls onSuccess. Any other status, a malformed reply or a
 * network failure reaches onApiError, with network failures coded 4003.
 */
package app.login.callback;

import app.callbacks.SetPasswordListener;
import registry.CallbackRegistry;
import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SsoErrors;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class SetPasswordCallback extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        SetPasswordListener listener = (SetPasswordListener) CallbackRegistry.getCallback("SetPasswordCb");
        if (listener != null) {
            listener.onApiError(SsoErrors.createError(4003, "NETWORK_ERROR"));
            CallbackRegistry.removeCallback("SetPasswordCb");
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        SetPasswordListener listener = (SetPasswordListener) CallbackRegistry.getCallback("SetPasswordCb");
        try {
            if ("SUCCESS".equalsIgnoreCase(jsonObject.getString("status"))) {
                if (listener != null)
                    listener.onSuccess();
            } else {
                String statusDescription = jsonObject.getString("message");
                // An exact UNAUTHORIZED_ACCESS message triggers the SDK's unauthorized handling
                // even when no listener is registered, before the error is passed on.
                if ("UNAUTHORIZED_ACCESS".equals(statusDescription))
                    SsoErrors.handleUnauthorizedAccess(SdkInstance.getInstance().getContext());
                // The code is read only when a listener exists. If it is missing, the catch
                // reports an exception error after any unauthorized handling above has already
                // run.
                if (listener != null)
                    listener.onApiError(SsoErrors.createError(jsonObject.getInt("code"), statusDescription));
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null)
                listener.onApiError(SsoErrors.createExceptionError("SetPasswordListener", e));

        }
        CallbackRegistry.removeCallback("SetPasswordCb");
    }
}
