package app.sso;

import app.user.ApiError;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether a one-time password went out to a phone number or email address.
 */
public interface SendOtpCallback {
    void onSuccess();

    void onFailure(ApiError error);

    void onError(TILSDKExceptionDto dto);
}
