/*
 * Handles the response to an OTP verification for a profile update, reporting to the callback
 * under "VerifyUpdateOtpCb". On a "SUCCESS" status it asks SdkInstance to fetch the user profile.
 * It calls the callback's onSuccess only when that request answers, whichever of its three
 * outcomes occurs. Other statuses are passed on with the server's code and message, and network
 * errors become code 4003.
 */
package app.login.callback;

import app.callbacks.ProfileRequestListener;
import app.callbacks.VerifyUpdateOtpCallback;

import app.login2.SdkInstance;
import app.sso.Logger;
import app.sso.SsoErrors;

import registry.CallbackRegistry;

import app.user.ApiError;
import app.user.UserProfile;

import com.android.volley.VolleyError;

import in.til.core.integrations.TILSDKExceptionDto;

import org.json.JSONObject;

public class VerifyUpdateOtpResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        VerifyUpdateOtpCallback callback = (VerifyUpdateOtpCallback) CallbackRegistry.get("VerifyUpdateOtpCb");
        if (callback != null) {
            callback.onFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("VerifyUpdateOtpCb");
        }
    }

    @Override
    public void onResponse(JSONObject verifyUpdateOtpResponse) {
        super.onResponse(verifyUpdateOtpResponse);
        // Declared final so the anonymous profile listener can capture it; the listener uses this
        // reference, not the registry.
        final VerifyUpdateOtpCallback callback = (VerifyUpdateOtpCallback) CallbackRegistry.get("VerifyUpdateOtpCb");
        try {
            if ("SUCCESS".equalsIgnoreCase(verifyUpdateOtpResponse.getString("status"))) {
                // Success is reported once the profile request answers, either way.
                SdkInstance.getInstance().fetchUserProfile(false, new ProfileRequestListener() {
                    @Override
                    public void onError(ApiError error) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onSuccess(UserProfile profile) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onSdkError(TILSDKExceptionDto exceptionDto) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });

            } else {
                // Both "message" and "code" are required; if either is missing, the exception
                // handler reports the failure instead.
                String msg = verifyUpdateOtpResponse.getString("message");
                int code = verifyUpdateOtpResponse.getInt("code");
                if (callback != null) {
                    callback.onFailure(SsoErrors.fromCode(code, msg));
                }
            }
        } catch (Exception exp) {
            Logger.logException(exp);
            if (callback != null) {
                callback.onFailure(SsoErrors.fromException("VerifyUpdateOtpListener", exp));
            }
        }
        // The entry is removed as soon as the profile fetch has been started, not after it
        // answers. The pending listener keeps working because it holds the captured reference.
        CallbackRegistry.remove("VerifyUpdateOtpCb");
    }
}
