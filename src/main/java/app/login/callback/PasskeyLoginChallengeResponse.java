/*
 * Handles the server's reply to a passkey login challenge and passes it to the callback registered
 * under "LoginPasskeyAuthFromServerCb". A SUCCESS reply that holds
 * data.assertionRequest.publicKeyCredentialRequestOptions becomes an authentication object built
 * from the request id, the challenge and those options. Any other reply, or a parse failure, goes
 * to the callback's onError, and a network failure is reported as error 4003 NETWORK_ERROR. After
 * the outcome is delivered the registration is removed, so each registered callback hears one
 * result.
 */
package app.login.callback;

import app.callbacks.SsoPasskeyCallback;
import registry.CallbackRegistry;
import app.ssomodel.SsoPasskeyAuthenticationDto;
import app.sso.SsoErrors;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasskeyLoginChallengeResponse extends BaseResponse {

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        SsoPasskeyCallback callback = (SsoPasskeyCallback) CallbackRegistry.get("LoginPasskeyAuthFromServerCb");
        if (callback != null) {
            callback.onError(SsoErrors.create(4003, "NETWORK_ERROR"));
            CallbackRegistry.remove("LoginPasskeyAuthFromServerCb");
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        super.onResponse(response);
        SsoPasskeyCallback callback = (SsoPasskeyCallback) CallbackRegistry.get("LoginPasskeyAuthFromServerCb");
        boolean delivered = false;
        try {
            // getString throws JSONException when status is missing, so that case reaches the
            // catch like any other malformed reply.
            if ("SUCCESS".equalsIgnoreCase(response.getString("status"))) {
                JSONObject dataObj = response.optJSONObject("data");
                if (dataObj != null) {
                    String requestId = dataObj.optString("requestId");
                    JSONObject assertionRequestObj = dataObj.optJSONObject("assertionRequest");
                    if (assertionRequestObj != null) {
                        JSONObject publicKeyCredentialRequestOptions = assertionRequestObj.optJSONObject("publicKeyCredentialRequestOptions");
                        if (publicKeyCredentialRequestOptions != null) {
                            String requestedData = publicKeyCredentialRequestOptions.optString("challenge");
                            // Any list of allowed credentials from the server is replaced with an
                            // empty array before the options are handed on.
                            publicKeyCredentialRequestOptions.put("allowCredentials", new JSONArray());
                            if (callback != null) {
                                callback.onSuccess(new SsoPasskeyAuthenticationDto(requestId, requestedData, publicKeyCredentialRequestOptions));
                            }
                            // Set even when no callback is registered, so a well-formed reply
                            // never raises the exception below.
                            delivered = true;
                        }
                    }

                }
            }
            if (!delivered) {
                // Thrown so that a non-SUCCESS status or a missing nested object reaches onError
                // through the same catch as parse errors.
                throw new JSONException("Unexpected passkey challenge response");
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(SsoErrors.fromException("PasskeyServerAuthListener", e));
            }
        }
        // This runs on every path. That includes a non-SUCCESS status or missing data, which are
        // reported through onError above.
        CallbackRegistry.remove("LoginPasskeyAuthFromServerCb");
    }
}
