package listeners;

import app.user.ApiError;

/**
 * Told when a login OTP request fails; registered under "GetLoginOtpCb".
 */
public interface LoginOtpCallback {
    void onApiError(ApiError error);
}
