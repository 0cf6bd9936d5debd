/*
 * Turns the server's response to a passkey-creation challenge request into a PasskeyChallenge for
 * the callback under "ChallengeForCreatePassKeyCb". The response must have a "SUCCESS" status, a
 * "data" object and a "publicKeyCredentialCreationOptions" object inside it. The challenge string
 * is pulled out of those options, and the whole options object is passed along too. Each missing
 * piece is reported as a failure with a fixed message. Network errors become code 4003.
 */
package app.login.callback;

import app.callbacks.ChallengeCallback;

import app.sso.SsoErrors;

import registry.CallbackRegistry;

import model.PasskeyChallenge;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class PasskeyChallengeResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // The key differs in case from the class name: "PassKey" with a capital K must be used
        // when registering the callback.
        ChallengeCallback callback = (ChallengeCallback) CallbackRegistry.get("ChallengeForCreatePassKeyCb");
        if (callback != null) {
            callback.onFailure(SsoErrors.fromCode(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("ChallengeForCreatePassKeyCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        final ChallengeCallback callback = (ChallengeCallback) CallbackRegistry.get("ChallengeForCreatePassKeyCb");
        try {
                // A non-success status reports a failure to the callback. The entry is still removed
                // at the end.
                if ("SUCCESS".equalsIgnoreCase(response.getString("status"))) {
                    // optJSONObject returns null both when "data" is absent and when it is not a
                    // JSON object.
                    JSONObject dataObject = response.optJSONObject("data");
                    // A missing "data" object likewise reports a failure to the callback.
                    if (dataObject != null) {
                        // optString yields "" for a missing field, so these three values are
                        // passed on without any check that they are present.
                        String userName = dataObject.optString("userName");
                        String userId = dataObject.optString("userId");
                        String requestId = dataObject.optString("requestId");
                        JSONObject publicKeyCredentialCreationOptions = dataObject.optJSONObject("publicKeyCredentialCreationOptions");
                        if (publicKeyCredentialCreationOptions != null) {
                            // A missing "challenge" also becomes "", while the options object
                            // itself is still handed over.
                            String challenge = publicKeyCredentialCreationOptions.optString("challenge");
                            if (callback != null) {
                                callback.onChallengeReceived(new PasskeyChallenge(
                                       userName,
                                        userId,
                                        requestId,
                                        challenge,
                                        publicKeyCredentialCreationOptions
                                ));
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(SsoErrors.fromMessage("ChallengeForCreatePasskeyListener publicKeyCredentialCreationOptions null"));
                            }
                        }
                    } else if (callback != null) {
                        callback.onFailure(SsoErrors.fromMessage("ChallengeForCreatePasskeyListener data null"));
                    }
                } else if (callback != null) {
                    callback.onFailure(SsoErrors.fromMessage("ChallengeForCreatePasskeyListener status not success"));
                }
        } catch (Exception exp) {
            if (callback != null) {
                callback.onFailure(SsoErrors.fromException("ChallengeForCreatePasskeyListener", exp));
            }
        }
        CallbackRegistry.remove("ChallengeForCreatePassKeyCb");
    }
}
