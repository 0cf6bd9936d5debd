package app.login.callback;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether the session of another app on the device was copied into this one.
 */
public interface CrossAppLoginCallback {
    void onSuccess();

    void onFailure(ApiError error);

    void onSdkError(TILSDKExceptionDto error);
}
