package app.login.listener;

import app.user.ApiError;

/**
 * Hears how a passkey login request ended: the ticket that the server returned, or the error.
 * PasskeyLoginListener finds it registered under "LoginPasskeyCb".
 */
public interface PasskeyLoginCallback {
    void onSuccess(String ticket);

    void onError(ApiError error);
}
