/*
 * Starts a Truecaller OAuth sign-in: onCreate configures and initialises TcSdk, sets a locale, a
 * random state, scopes and a PKCE code challenge, then asks the SDK for an authorization code. If
 * the flow is unusable, no challenge is produced or setup throws, the callback stored under
 * "TrueCallerLoginCb" in CallbackRegistry gets an error and the activity finishes.
 * onActivityResult hands request code 100 to the SDK, and onDestroy clears it.
 */
package com.login.nativesso.activity;

import app.callbacks.TrueCallerLoginCallback;
import registry.CallbackRegistry;
import app.sso.Logger;
import app.sso.SsoErrors;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.truecaller.android.sdk.oAuth.CodeVerifierUtil;
import com.truecaller.android.sdk.oAuth.TcOAuthCallback;
import com.truecaller.android.sdk.oAuth.TcSdk;
import com.truecaller.android.sdk.oAuth.TcSdkOptions;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Locale;

public class TreuCallerActivity extends AppCompatActivity
        implements TcOAuthCallback {
  /**
   * Filled in onCreate; the verifier stays on the activity and only its derived challenge is
   * handed to the SDK.
   */
  TcSdkOptions sdkOptions;
  String oauthState;
  String codeVerifier;
  String codeChallenge;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results with any other request code go only to super.
    if (requestCode == 100) {
      TcSdk.getInstance().onActivityResultObtained(this, requestCode,
              resultCode, data);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      // The activity serves as both the context and the TcOAuthCallback that receives the outcome.
      sdkOptions = new TcSdkOptions.Builder(this, this) // pass activity and the TcOAuthCallback
              .loginTextPrefix(0)
              .ctaText(1)
              .buttonShapeOptions(128)
              .footerType(1)
              .build();

      // create a new TcSdk instance when your screen loads
      TcSdk.init(sdkOptions);

      if (TcSdk.getInstance().isOAuthFlowUsable()) {
        // setting sdk locale for OAuth flow
        String language = getIntent().getExtras().getString("Language");
        if (language != null) {
          Locale locale = new Locale(language);
          TcSdk.getInstance().setLocale(locale);
        }
        // 130 random bits written in base 32 give at most 26 digits, since each digit carries 5
        // bits, and fewer when the leading bits are zero.
        oauthState = new BigInteger(130, new SecureRandom()).toString(32);
        TcSdk.getInstance().setOAuthState(oauthState);
        TcSdk.getInstance().setOAuthScopes(new String[]{"profile", "phone", "email"});
        codeVerifier =
                CodeVerifierUtil.Companion.generateRandomCodeVerifier();
        codeChallenge =
                CodeVerifierUtil.Companion.getCodeChallenge(codeVerifier);
        // A null challenge ends the flow with error 4027, while an unusable flow below uses 4012.
        if (codeChallenge != null) {
          TcSdk.getInstance().setCodeChallenge(codeChallenge);
          TcSdk.getInstance().getAuthorizationCode(this);

        } else {
          TrueCallerLoginCallback loginCallback = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
          if (loginCallback != null) {
            loginCallback.onError(SsoErrors.createError(4027, "TRUECALLER_NOT_USABLE_ERROR"));
            // Removing the callback after reporting keeps it from receiving a second result.
            CallbackRegistry.removeCallback("TrueCallerLoginCb");
          }
          this.finish();
        }

      } else {
        TrueCallerLoginCallback loginCallback = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
        if (loginCallback != null) {
          loginCallback.onError(SsoErrors.createError(4012, "TRUECALLER_NOT_USABLE_ERROR"));
          CallbackRegistry.removeCallback("TrueCallerLoginCb");
        }
        this.finish();
      }
    } catch (Exception e) {
      TrueCallerLoginCallback loginCallback = (TrueCallerLoginCallback) CallbackRegistry.getCallback("TrueCallerLoginCb");
      if (loginCallback != null)
        loginCallback.onError(SsoErrors.createError(e.getMessage(), e.getLocalizedMessage()));

      // Unlike the branches above, removal runs even when no callback was registered.
      CallbackRegistry.removeCallback("TrueCallerLoginCb");
      Logger.logException(e);
      this.finish();
    }
  }
  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Also runs after the early finish() paths, so the instance set up by TcSdk.init is cleared
    // there too.
    TcSdk.clear();
  }
}
