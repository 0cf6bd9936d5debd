package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: a profile request fails, as no Truecaller app answers it. */
public final class TruecallerSDK {
    private static TruecallerSDK instance;
    private final TruecallerSdkScope scope;
    private Locale locale;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("TruecallerSDK is not initialised");
        }
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void getUserProfile(FragmentActivity activity) {
        throw new RuntimeException("Truecaller app is not installed");
    }

    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
