package app.callbacks;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears how a password sign-in ended.
 */
public interface LoginCallback {
    void onSuccess();

    void onError(ApiError error);

    void onSdkError(TILSDKExceptionDto exception);
}
