package app.callbacks;

import app.user.ApiError;
import models.AccountDetails;

/**
 * Hears whether a one-time password went out for updating the account, with the account's details.
 */
public interface SendUpdateOtpListener {
    void onSuccess(AccountDetails accountDetails);

    void onApiError(ApiError error);
}
