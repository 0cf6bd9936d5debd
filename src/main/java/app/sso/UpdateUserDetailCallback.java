package app.sso;

import app.user.ApiError;
import app.user.ResultDTO;

import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears the outcome of a change to the user's name, birth date or gender.
 */
public interface UpdateUserDetailCallback {
    void onSuccess(ResultDTO result);

    void onFailure(ApiError error);

    void onError(TILSDKExceptionDto dto);
}
