package app.login.callback;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether the sign-in service took a mobile number to add to the account.
 */
public interface AddMobileCallback {
    void onSuccess();

    void onApiError(ApiError error);

    void onSdkError(TILSDKExceptionDto dto);
}
