package app.callbacks;

import app.user.ApiError;

/**
 * Hears whether a passkey was removed from the account.
 */
public interface DeletePasskeyListener {
    void onSuccess();

    void onError(ApiError error);
}
