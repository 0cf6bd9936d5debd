package app.login2;

import android.text.method.MovementMethod;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import app.login.callback.SsoMessageProvider;
import com.login.nativesso.utils.SSOLoginInputType;
import com.login.nativesso.utils.SSOSocialLoginOptions;

/**
 * Stand-in for the sign-in SDK's settings of its login screen (app.login2.SsoConfig, not served
 * here). The app hands it no settings, so it answers the defaults: no social sign-in options, no
 * banner images, no footer text, both email and mobile input, a 5 second banner delay.
 */
public class SsoConfig {
    public static final SsoConfig instance = new SsoConfig();

    /** Readies the settings before a sign-up request: there are none to ready. */
    public void prepare() {
    }

    public static SsoMessageProvider messageProvider() {
        return null;
    }

    public static void log(String message) {
        Log.d("SsoConfig", message);
    }

    public static long autoScrollIntervalSeconds() {
        return 5;
    }

    public static List<SSOSocialLoginOptions> socialLoginOptions() {
        return Collections.emptyList();
    }

    public static List<Object> carouselImages() {
        return Collections.emptyList();
    }

    public static CharSequence footerText() {
        return "";
    }

    public static MovementMethod footerMovementMethod() {
        return null;
    }

    public static SSOLoginInputType loginInputType() {
        return SSOLoginInputType.BOTH;
    }
}
