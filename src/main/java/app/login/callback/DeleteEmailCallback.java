/*
 * Handles the server reply to an email-deletion request: it fetches the listener registered under
 * "DeleteEmailCb", reports success or an SsoErrors error to it, and then clears that registry
 * entry. Both handlers call the base class before doing anything else.
 */
package app.login.callback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.callbacks.DeleteEmailListener;
import registry.CallbackRegistry;
import app.sso.SsoErrors;

public class DeleteEmailCallback extends BaseResponse {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // A network failure is reported with the fixed code 4003, and the entry is removed only
        // when a listener was found.
        DeleteEmailListener listener = (DeleteEmailListener) CallbackRegistry.get("DeleteEmailCb");
        if (listener != null) {
            listener.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("DeleteEmailCb");
        }
    }
    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        DeleteEmailListener listener =
                (DeleteEmailListener) CallbackRegistry.get("DeleteEmailCb");
        try {
            if ("success".equalsIgnoreCase(response.getString("status"))) {
                listener.onSuccess();
            } else {
                String msg = response.getString("message");
                if (listener != null) {
                    listener.onError(SsoErrors.create(response.getInt("code"), msg));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(SsoErrors.fromException("DeleteEmailListener", e));
            }
        }
        CallbackRegistry.remove("DeleteEmailCb");
    }
}
