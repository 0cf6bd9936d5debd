package app.callbacks;

import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TILSDKExceptionDto;
import in.til.core.integrations.TilSdkErrorListener;

/**
 * Hears the end of a sign-in started from the login options, with the signed-in user's profile.
 */
public interface LoginOptionsCallback extends TilSdkErrorListener {
    void onSuccess(UserProfile profile);

    void onError(ApiError error);

    void onSdkError(TILSDKExceptionDto exception);

    @Override
    default void onError(TILSDKExceptionDto exception) {
        onSdkError(exception);
    }
}
