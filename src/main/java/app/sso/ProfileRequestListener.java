package app.sso;

import app.user.ApiError;
import app.user.UserProfile;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears the outcome of a profile request: the profile, a service error, or a failure inside the
 * sign-in SDK.
 */
public interface ProfileRequestListener {
    void onProfileLoaded(UserProfile userProfile);

    void onFailure(ApiError error);

    void onError(TILSDKExceptionDto dto);
}
