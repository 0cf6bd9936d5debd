package app.callbacks;

import app.user.ApiError;

/**
 * Hears whether a password was set for the account.
 */
public interface SetPasswordListener {
    void onSuccess();

    void onApiError(ApiError error);
}
