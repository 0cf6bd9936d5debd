package app.callbacks;

import app.user.ApiError;

/**
 * Hears the outcome of a sign-in with an Apple account.
 */
public interface AppleLoginCallback {
    void onLoginSuccess();

    void onLoginFailure(ApiError error);
}
