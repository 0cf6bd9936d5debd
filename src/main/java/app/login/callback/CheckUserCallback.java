package app.login.callback;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether the sign-in service knows an email or mobile number.
 */
public interface CheckUserCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkError(TILSDKExceptionDto dto);
}
