package listeners;

import app.user.ApiError;
import models.AccountDetails;

/**
 * Told how a request for an OTP to update the account's mobile or email ended, with the account's
 * details on success; registered under "SendUpdateOtpCb".
 */
public interface SendUpdateOtpListener {
    void onSuccess(AccountDetails accountDetails);

    void onApiError(ApiError error);
}
