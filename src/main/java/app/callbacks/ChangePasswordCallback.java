package app.callbacks;

import app.user.ApiError;

/**
 * Hears whether the user's password was changed.
 */
public interface ChangePasswordCallback {
    void onSuccess();

    void onFailure(ApiError error);
}
