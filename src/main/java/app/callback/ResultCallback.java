package app.callback;

import app.user.ApiError;

/**
 * Hears an error met while a request is being put together.
 */
public interface ResultCallback {
    void onError(ApiError error);
}
