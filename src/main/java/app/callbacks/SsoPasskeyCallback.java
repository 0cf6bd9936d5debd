package app.callbacks;

import app.ssomodel.SsoPasskeyAuthenticationDto;
import app.user.ApiError;

/**
 * Hears whether the server started a passkey sign-in: on success with the challenge to answer.
 */
public interface SsoPasskeyCallback {
    void onSuccess(SsoPasskeyAuthenticationDto dto);

    void onError(ApiError error);
}
