package app.login.callback;

import app.user.ApiError;
import app.user.UserProfile;
import in.til.core.integrations.TilSdkErrorListener;

/**
 * Hears how a passkey sign-in ended: the signed-in user's profile or the error. It is registered
 * under "LoginPasskeyCb"; PasskeyLoginCallback reports the login response to it.
 */
public interface PasskeyLoginCallback2 extends TilSdkErrorListener {
    void onLoginSuccess(UserProfile profile);

    void onLoginError(ApiError error);
}
