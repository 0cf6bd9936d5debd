package app.feed;

import android.content.Context;

import app.sms.SsoManager;

/**
 * Starts the DMP SDK for the signed-in user: its error listener is set and the user's profile is
 * sent, once a day unless forceSend is true.
 */
class SdkInitializer {

    SdkInitializer(Context context, boolean forceSend) {
        DmpAnalytics.registerSdkListener();
        DmpAnalytics.sendUserDataAsync(context, SsoManager.getInstance(context).loadUser(), forceSend);
    }
}
