package app.callbacks;

import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears the result of a user profile fetch.
 */
public interface ProfileRequestListener {
    void onSuccess(UserProfile profile);

    void onError(ApiError error);

    void onSdkError(TILSDKExceptionDto exception);
}
