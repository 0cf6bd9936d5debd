package app.sso

import android.text.method.LinkMovementMethod
import app.login.callback.SsoLoginListener
import app.login.callback.SsoMessageProvider
import app.login.callback.SsoResultListener
import app.login.callback.SsoScreenListener
import com.login.nativesso.utils.SSOLoginInputType
import com.login.nativesso.utils.SSOSocialLoginOptions

/**
 * Settings and callbacks for the SSO login screen. The listener properties have no defaults, so
 * every caller must pass them, even as null. Defaults give a 2 minute OTP resend timer and a 5
 * second carousel delay. ssoLoginOptions also has no default and may be null. Being a data class,
 * copy() can change one setting while keeping the rest.
 */
data class SSOLoginConfig(
    val googleLoginWebClientId: String,
    val isDarkTheme: Boolean,
    /**set resource id of drawable to be shown as logo at top for dark or light theme*/
    val screenTopLogoDrawable: Int,
    /**set terms and condition read more text(use HtmlCompat to convert html to CharSequence)*/
    val termsConditionText: CharSequence,
    /**add urls to show banners at top of login screen*/
    val loginImageCarouselList: List<Any>,
    /**which login options to be shown to users*/
    val ssoLoginOptions: List<SSOSocialLoginOptions>?,
    /**auto login mode for which login should be automatically logged in*/
    val autoLoginOption: SSOSocialLoginOptions? = null,
    /**when user already have global session set false if want to stay on login screen*/
    val checkCrossLogin: Boolean = true,
    /**mention if you want to allow user to save their password securely*/
    val allowSavedPasswords: Boolean = true,
    /**show sign up success screen before opening home*/
    val openSignUpSuccess: Boolean = false,
    /**input type to be shown at start of login screen*/
    val ssoLoginInputType: SSOLoginInputType = SSOLoginInputType.BOTH,
    val termAccepted: String? = null,
    val isDataAllowed: String? = null,
    val timesPointsPolicy: String? = null,
    /** set resend otp timer in mins*/
    val resendOtpTimerInMins: Int = 2,
    /**set delay for allowing automatic swipes of image carousel*/
    val imageCarouselTimeInSec: Int = 5,
    /**set if user id than will be used for login or prefill before showing login screen*/
    val userID: String? = null,
    val isDebug:Boolean = false,
    val finishOnLogin:Boolean = true,
    /**specify some click listener for handling urls inside text of UI*/
    val linkMovementMethod: LinkMovementMethod? = null,
    val preferImmediatelyAvailableCreds: Boolean = true,

    /**Required:Provideconsumers ssoResultListener for getting sso result callback*/
    val loginListener: SsoLoginListener?,
    /*** Optional section
     * use these listeners if want to get events of user actions
     */
    val ssoLoginPageGaEventsListener: SsoScreenListener?,
    /*** use this method id u want consumer app to update user details****/
    val ssoProfileUpdateListener: SsoResultListener?,
    /**override or pass your view for showing messages*/
    val ssoMessageViewListener: SsoMessageProvider?,
    val userLocation: UserLocation? = null
)
