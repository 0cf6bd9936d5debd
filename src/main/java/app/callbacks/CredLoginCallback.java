package app.callbacks;

import app.user.ApiError;

/**
 * Hears the outcome of a sign-in with saved credentials.
 */
public interface CredLoginCallback {
    void onLoginSuccess();

    void onLoginFailure(ApiError error);
}
