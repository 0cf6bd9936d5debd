package app.callbacks;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears how a Google ID token sign-in ended: signed in, or an error.
 */
public interface GoogleIdTokenListener {
    void onLoginRequired();

    void onError(ApiError error);

    void onSdkError(TILSDKExceptionDto exception);
}
