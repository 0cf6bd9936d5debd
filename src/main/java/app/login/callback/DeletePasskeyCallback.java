/*
 * Handles the server reply to a passkey-deletion request. The listener under "DeletePasskeyCb"
 * gets onSuccess when status equals "success" in any letter case, and otherwise gets the server's
 * own code and message. The entry is removed after the reply is handled.
 */
package app.login.callback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.callbacks.DeletePasskeyListener;
import registry.CallbackRegistry;
import app.sso.SsoErrors;

public class DeletePasskeyCallback extends BaseResponse {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        DeletePasskeyListener listener = (DeletePasskeyListener) CallbackRegistry.get("DeletePasskeyCb");
        if (listener != null) {
            listener.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("DeletePasskeyCb");
        }
    }
    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        DeletePasskeyListener listener =
                (DeletePasskeyListener) CallbackRegistry.get("DeletePasskeyCb");
        try {
            if ("success".equalsIgnoreCase(response.getString("status"))) {
                if (listener != null)
                    listener.onSuccess();
            } else {
                String msg = response.getString("message");
                if (listener != null) {
                    listener.onError(SsoErrors.create(response.getInt("code"), msg));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(SsoErrors.fromException("DeletePasskeyListener", e));
            }
        }
        CallbackRegistry.remove("DeletePasskeyCb");
    }
}
