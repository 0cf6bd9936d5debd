package app.auth;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears how a sign-in request (such as logging out) ended: done, refused by the server, or failed
 * in the SDK.
 */
public interface RequestCallback {
    void onSuccess();

    void onFailure(ApiError error);

    void onError(TILSDKExceptionDto exception);
}
