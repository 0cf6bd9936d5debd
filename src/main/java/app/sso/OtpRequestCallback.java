package app.sso;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears the outcome of a one-time-password request to the sign-in service.
 */
public interface OtpRequestCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkException(TILSDKExceptionDto error);
}
