package app.sdk;

import android.app.Activity;
import android.content.Intent;

import app.sso.SSOLoginConfig;

import com.login.nativesso.activity.SsoLoginActivity;

/**
 * Stand-in for the sign-in SDK's entry point (app.sdk.SsoSdk, not served here): startLogin opens
 * the SDK's login screen over the calling activity; the screen reads its settings from SsoConfig.
 */
public final class SsoSdk {
    private static final SsoSdk INSTANCE = new SsoSdk();

    private SsoSdk() {
    }

    public static SsoSdk getInstance() {
        return INSTANCE;
    }

    public void startLogin(SSOLoginConfig config, Activity activity) {
        activity.startActivity(new Intent(activity, SsoLoginActivity.class));
    }
}
