package app.ssomodel;

import org.json.JSONObject;

/**
 * The server's answer to a passkey sign-in request: the id that the sign-in is finished under, the
 * challenge, and the public-key request options that the credential manager takes.
 */
public class SsoPasskeyAuthenticationDto {

    private final String idToken;
    private final String challenge;
    private final JSONObject requestJson;

    public SsoPasskeyAuthenticationDto(String idToken, String challenge, JSONObject requestJson) {
        this.idToken = idToken;
        this.challenge = challenge;
        this.requestJson = requestJson;
    }

    public String getIdToken() {
        return idToken;
    }

    public JSONObject getRequestJson() {
        return requestJson;
    }
}
