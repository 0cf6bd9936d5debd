package app.callbacks;

import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears the end of a sign-in started from the login options, with the signed-in user's profile.
 */
public interface LoginOptionsCallback {
    void onSuccess(UserProfile profile);

    void onError(ApiError error);

    void onSdkError(TILSDKExceptionDto exception);
}
