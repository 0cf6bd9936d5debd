package app.api;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears how a sign-in service call ended: done, refused by the server, or failed in the SDK.
 */
public interface ApiCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkError(TILSDKExceptionDto error);
}
