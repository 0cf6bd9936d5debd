package listeners;

import app.user.ApiError;

/**
 * Told how a set-password request ended; registered under "SetPasswordCb".
 */
public interface SetPasswordListener {
    void onSuccess();

    void onApiError(ApiError error);
}
