package app.callbacks;

import app.user.ApiError;

/**
 * Hears whether the one-time password for updating the account's email or mobile was accepted.
 */
public interface VerifyUpdateOtpCallback {
    void onSuccess();

    void onFailure(ApiError error);
}
