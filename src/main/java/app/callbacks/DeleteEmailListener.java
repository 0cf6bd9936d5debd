package app.callbacks;

import app.user.ApiError;

/**
 * Hears whether an alternate email was removed from the account.
 */
public interface DeleteEmailListener {
    void onSuccess();

    void onError(ApiError error);
}
