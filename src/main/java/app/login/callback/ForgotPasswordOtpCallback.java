package app.login.callback;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether the sign-in service sent the one-time password for a forgotten password.
 */
public interface ForgotPasswordOtpCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkError(TILSDKExceptionDto dto);
}
