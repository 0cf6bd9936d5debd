package app.callbacks;

import app.user.ApiError;
import in.til.core.integrations.TILSDKExceptionDto;

/**
 * Hears whether a passkey was created for the account.
 */
public interface CreatePasskeyCallback {
    void onSuccess();

    void onFailure(ApiError error);

    void onError(TILSDKExceptionDto exception);
}
