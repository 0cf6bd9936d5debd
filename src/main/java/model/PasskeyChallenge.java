package model;

import org.json.JSONObject;

/**
 * The server's challenge for registering a new passkey: who it is for, the request it belongs to,
 * and the public-key creation options that the credential manager takes.
 */
public class PasskeyChallenge {

    private final String userName;
    private final String userId;
    private final String requestId;
    private final String challenge;
    private final JSONObject publicKeyCredentialCreationOptions;

    public PasskeyChallenge(String userName, String userId, String requestId, String challenge,
            JSONObject publicKeyCredentialCreationOptions) {
        this.userName = userName;
        this.userId = userId;
        this.requestId = requestId;
        this.challenge = challenge;
        this.publicKeyCredentialCreationOptions = publicKeyCredentialCreationOptions;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getChallenge() {
        return challenge;
    }

    /** The creation options as the server sent them, the registration request's JSON. */
    public JSONObject requestJson() {
        return publicKeyCredentialCreationOptions;
    }
}
