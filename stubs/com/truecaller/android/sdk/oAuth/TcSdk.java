package com.truecaller.android.sdk.oAuth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: its OAuth flow is never usable, so the caller takes its own error path. */
public final class TcSdk {
    private static TcSdk instance;
    private final TcSdkOptions options;

    private TcSdk(TcSdkOptions options) {
        this.options = options;
    }

    public static void init(TcSdkOptions options) {
        instance = new TcSdk(options);
    }

    public static TcSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TcSdk is not initialised");
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public boolean isOAuthFlowUsable() {
        return false;
    }

    public void setLocale(Locale locale) {
    }

    public void setOAuthState(String state) {
    }

    public void setOAuthScopes(String[] scopes) {
    }

    public void setCodeChallenge(String codeChallenge) {
    }

    public void getAuthorizationCode(FragmentActivity activity) {
        throw new IllegalStateException("Truecaller OAuth flow is not usable");
    }

    public void onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    }
}
