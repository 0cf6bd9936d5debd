package app.callbacks;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether a request about the signed-in user succeeded.
 */
public interface UserCallback {
    void onSuccess();

    void onError(ApiError error);

    void onException(TILSDKExceptionDto exception);
}
