/*
 * Handles the reply to a send-OTP-for-update request and reports it to the listener registered
 * under "SendUpdateOtpCb", then drops that registration. A successful reply becomes an
 * AccountDetails. A failure status, a parse error or a network error reaches onApiError instead.
 */
package app.login.callback;

import app.callbacks.SendUpdateOtpListener;
import models.AccountDetails;
import registry.CallbackRegistry;
import app.sso.Logger;
import app.sso.SsoErrors;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class SendUpdateOtpCallback extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // On a network failure the code is 4003, and the registration is cleared only when a
        // listener exists.
        SendUpdateOtpListener otpCallback = (SendUpdateOtpListener) CallbackRegistry.getCallback("SendUpdateOtpCb");
        if (otpCallback != null) {
            otpCallback.onApiError(SsoErrors.createError(4003, "NETWORK_ERROR"));
            CallbackRegistry.removeCallback("SendUpdateOtpCb");
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        super.onResponse(jsonObject);
        SendUpdateOtpListener listener = (SendUpdateOtpListener) CallbackRegistry.getCallback("SendUpdateOtpCb");
        try {
            if ("SUCCESS".equalsIgnoreCase(jsonObject.getString("status"))) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // Each field defaults to an empty string, so a success reply with an empty data
                // object still yields AccountDetails with four empty strings; a missing data
                // object throws instead.
                String primaryMail = dataObject.optString("primaryEmail", "");
                String primaryMobile = dataObject.optString("primaryMobile", "");
                String loggedInEmail = dataObject.optString("loggedInEmail", "");
                String uuid = dataObject.optString("uuid", "");
                AccountDetails accountDetails = new AccountDetails(primaryMobile, primaryMail, loggedInEmail, uuid);
                if (listener != null) listener.onSuccess(accountDetails);
            } else {
                // Both message and code are required; if either is missing the JSON exception
                // falls to the catch and is reported as an exception error.
                String statusDescription = jsonObject.getString("message");
                int statusCode = jsonObject.getInt("code");
                if (listener != null)
                    listener.onApiError(SsoErrors.createError(statusCode, statusDescription));
            }
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null)
                listener.onApiError(SsoErrors.createExceptionError("SendUpdateOtpListener", e));

        }

        // Reached after success, a failure status or a caught exception, so each registration
        // serves a single reply.
        CallbackRegistry.removeCallback("SendUpdateOtpCb");
    }
}
