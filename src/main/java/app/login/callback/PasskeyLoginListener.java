/*
 * Turns the reply to a passkey login into a call on the PasskeyLoginCallback registered under
 * LoginPasskeyCb, after first passing the reply or error to BaseResponse. A success status yields
 * the encTicket string from data; any other status yields the reply's code and message; a network
 * failure yields 4003.
 */
package app.login.callback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.login.listener.PasskeyLoginCallback;
import registry.CallbackRegistry;
import app.sso.SsoErrors;

/**
 * Handles the login response for passkey authentication.
 */
public class PasskeyLoginListener extends BaseResponse {
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        
        // Find the registered callback
        PasskeyLoginCallback cb = (PasskeyLoginCallback) CallbackRegistry.get("LoginPasskeyCb");
        
        if (cb != null) {
            cb.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            // Clean up the callback
            CallbackRegistry.remove("LoginPasskeyCb");
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        
        // Get the registered callback
        PasskeyLoginCallback cb = (PasskeyLoginCallback) CallbackRegistry.get("LoginPasskeyCb");

        try {
            // Extract the ticket from the response
            String  status = jsonObject.getString("status");
            // The status check ignores case, so SUCCESS also counts. optString returns a value
            // instead of throwing when encTicket is missing.
            if ("success".equalsIgnoreCase(status)){
                JSONObject data = jsonObject.getJSONObject("data");
                String ticket = data.optString("encTicket");

                if (cb != null) {
                    // Return the ticket in the success callback
                    cb.onSuccess(ticket);
                }
            } else {
                String message = jsonObject.getString("message");

                if (cb != null) {
                    // A reply lacking message or code throws here and is reported through the
                    // catch with the GetTmpTicketListener tag.
                    cb.onError(SsoErrors.create(jsonObject.getInt("code"), message));
                }
            }
        } catch (Exception e) {
            // onResponse has no early return, so every path reaches the final removal and a later
            // reply finds no callback.
            if (cb != null) {
                cb.onError(SsoErrors.fromException("GetTmpTicketListener", e));
            }
        }

        // Clean up the callback
        CallbackRegistry.remove("LoginPasskeyCb");
    }
}
