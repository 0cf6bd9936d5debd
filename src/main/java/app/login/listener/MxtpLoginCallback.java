package app.login.listener;

import app.user.ApiError;

/**
 * Hears how an MXTP login ended: signed in, or the error. MxtpLoginListener finds it registered
 * under "MXTPLoginCb".
 */
public interface MxtpLoginCallback {
    void onSuccess();

    void onError(ApiError error);
}
