/*
 * Runs a Truecaller login in an activity with no title bar. onCreate sets the layout and calls
 * initTruecallerSdk. If Truecaller is not installed, the callback registered as
 * "TrueCallerLoginCb" gets error 4012 and the activity finishes. Otherwise the SDK is set up with
 * this activity as both host and callback, given an optional locale from the "Language" extra, and
 * asked for the user profile. The result arrives in onActivityResult, which passes it to the SDK
 * and then finishes.
 */
package com.login.nativesso.activity;

import app.callbacks.TrueCallerLoginCallback;

import utils.SsoUtils;
import utils.TrueCallerUtils;

import layouts.LayoutIds;

import registry.CallbackRegistry;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.util.Locale;

public class TrueCallerActivity extends FragmentActivity implements ITrueCallback {
    /**
     * Set only once the install check passes; onActivityResult relies on it being non-null.
     */
    private TruecallerSdkScope sdkScope;

    private void initTruecallerSdk() {
        if (!TrueCallerUtils.isTrueCallerInstalled(getApplicationContext())) {
            TrueCallerLoginCallback truecallerListener = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
            if (truecallerListener != null) {
                truecallerListener.onFailure(SsoUtils.createError(4012, "TRUECALLER_NOT_INSTALLED"));
            }
            finish();
            return;
        }

        sdkScope = new TruecallerSdkScope.Builder(this, this)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(1)
                .build();
        TruecallerSDK.init(sdkScope);

        // If the intent has no extras, the exception is caught and the SDK keeps its default
        // locale.
        try {
            String language = getIntent().getExtras().getString("Language");
            if (language != null) {
                Locale locale = new Locale(language);
                TruecallerSDK.getInstance().setLocale(locale);
            }
        } catch (Exception e){
        }
        // Any failure to start the profile request is reported with the same 4012 error before
        // finishing.
        try {
            TruecallerSDK.getInstance().getUserProfile(this);
        } catch (Exception e) {
            TrueCallerLoginCallback truecallerListener = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
            if (truecallerListener != null) {
                truecallerListener.onFailure(SsoUtils.createError(4012, "TRUECALLER_NOT_INSTALLED"));
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // A null scope means init stopped early, so the result is not forwarded and only the
        // superclass handles it.
        if (sdkScope != null) {
            try {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            } catch (Exception e) {
                TrueCallerLoginCallback truecallerListener = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
                if (truecallerListener != null) {
                    truecallerListener.onFailure(SsoUtils.createError(4012, "TRUECALLER_NOT_INSTALLED"));
                }
            }
            // Finishes whether the SDK accepted the result or threw an exception.
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.truecallerActivity);
        initTruecallerSdk();
    }

}
