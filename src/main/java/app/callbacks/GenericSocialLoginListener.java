package app.callbacks;

import app.user.ApiError;

/**
 * Hears the outcome of a sign-in through a social account.
 */
public interface GenericSocialLoginListener {
    void onSuccess();

    void onError(ApiError error);
}
