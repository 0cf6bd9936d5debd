package app.callbacks;

import java.util.ArrayList;
import app.user.ApiError;
import model.PasskeyInfo;

/**
 * Hears the passkeys of the account.
 */
public interface GetPasskeyListListener {
    void onPasskeyList(ArrayList<PasskeyInfo> list);

    void onError(ApiError error);
}
