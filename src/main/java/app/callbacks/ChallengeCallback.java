package app.callbacks;

import app.user.ApiError;
import model.PasskeyChallenge;

/**
 * Hears the server's challenge for creating a passkey.
 */
public interface ChallengeCallback {
    void onChallengeReceived(PasskeyChallenge challenge);

    void onFailure(ApiError error);
}
