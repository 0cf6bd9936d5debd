package app.callbacks;

import app.user.ApiError;

/**
 * Hears how a Truecaller sign-in ends: the Truecaller screen reports here why it could not sign in.
 */
public interface TrueCallerLoginCallback {
    void onError(ApiError error);
}
