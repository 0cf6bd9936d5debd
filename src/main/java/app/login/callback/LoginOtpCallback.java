package app.login.callback;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether the sign-in service sent a one-time password for signing in.
 */
public interface LoginOtpCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkError(TILSDKExceptionDto dto);
}
