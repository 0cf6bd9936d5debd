/*
 * Hosts the single-sign-on login flow. onCreate reads the launch extras and hands SsoSdk a
 * configuration built from feed translations, publication URLs and SsoManager values, and the SDK
 * reports back through the four listener objects created here. A successful login stores the user
 * and login type and sends user data to analytics. It then either shows a timed welcome dialog for
 * a first "tp" login or shows a success toast and continues. Continuing means returning home when
 * launched from settings, or otherwise sending any PendingIntent passed in the "pi" extra and
 * finishing.
 */
package com.ixvevel.np.shared.login

import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.embed.TextUtils2
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.feed.TextStyles
import app.lifecycle2.ActivityStateManager
import app.login.callback.SsoLoginListener
import app.login.callback.SsoMessageProvider
import app.login.callback.SsoResultListener
import app.login.callback.SsoScreenListener
import app.logging2.RemoteLogger
import app.notification.NotificationChannelHelper
import app.prefs.PreferenceStore2
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.sdk.SsoSdk
import app.sms.SsoManager
import app.sso.SSOLoginConfig
import app.user.ApiError
import app.user.ResultDTO
import app.user.UserProfile
import ui.UrlLinkMovementMethod
import com.login.nativesso.activity.SsoLoginActivity
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOLoginType
import com.login.nativesso.model.event.SSOMessageType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.utils.SSOLoginInputType
import com.login.nativesso.utils.SSOSocialLoginOptions
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.master.URLS
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.SharedApplication
import news.app.SharedCacheHolder
import sso.model.SSOErrorModel
import java.util.HashSet

class UserLoginActivity : AppCompatActivity() {

    private var progressDialog: Dialog? = null
    /**
     * Holds the "sso_login_from_source" extra. A case-insensitive "tp" makes the welcome-dialog
     * path possible.
     */
    private var loginFromSource: String? = null
    private var fromSettings: Boolean = false
    /**
     * Set on login success. onFinished closes the activity only while this is false, so a finished
     * SDK screen after success does not cut short the welcome delay or the post-login routing.
     */
    private var loggedIn: Boolean = false
    private var currentScreen: SSOScreenType? = null

    /**
     * Created on first use, so onDestroy can skip cleanup when nothing was ever posted.
     */
    private val handlerLazy = lazy { createMainHandler() }
    /**
     * Publication and language read from preferences once, then reused for translations, error
     * messages and analytics.
     */
    private val pubLangLazy = lazy { createPubLang(this) }

    private fun createPubLang(context: UserLoginActivity): PublicationsManager.PubLang {
        return PublicationsManager.PubLang.fromPreferences(context)
    }

    /**
     * Both error callbacks go to onLoginFailure. Only onUserDetailReceived moves the flow forward.
     */
    private fun createLoginListener(): SsoLoginListener {
        return object : SsoLoginListener {
            override fun onLoginStarted(loginType: SSOLoginType) {
                logMessage("onLoginStart $loginType")
            }

            override fun onUserDetailReceived(
                    getUserDetailDTO: UserProfile,
                    loginType: SSOLoginType
            ) {
                onLoginSuccess(getUserDetailDTO, loginType)
            }

            override fun onLoginError(exceptionDTO: ApiError) {
                onLoginFailure(exceptionDTO)
            }

            override fun onLoginFailed(exceptionDTO: ApiError, loginType: SSOLoginType) {
                onLoginFailure(exceptionDTO)
            }
        }
    }

    private fun createSsoListener(): SsoScreenListener {
        return object : SsoScreenListener {
            override fun onFinished() {
                finishIfNotLoggedIn()
            }

            override fun onScreenEvent(
                    ssoScreenType: SSOScreenType,
                    eventType: SSOEventType
            ) {
                logMessage("handleLoginFailure $ssoScreenType $eventType")
            }

            /**
             * The analytics screen event for a screen is sent when it is hidden, not when it is
             * shown.
             */
            override fun onScreenHidden(screenType: SSOScreenType) {
                routeToScreen(screenType)
            }

            // ------------------------------------------------------------------
            // Screen lifecycle
            // ------------------------------------------------------------------

            override fun onActivityAttached(activity: SsoLoginActivity) {}
            override fun onScreenShown(screenType: SSOScreenType) {}
        }
    }

    private fun createMessageListener(): SsoMessageProvider {
        return object : SsoMessageProvider {
            override fun getMessage(messageType: SSOMessageType): String? {
                logMessage("handleSSOMessageEvent $messageType")
                return handleSsoMessage(messageType)
            }

            override fun getErrorMessage(errorModel: SSOErrorModel): String? {
                logMessage("onProfileUpdateFailure $errorModel")
                // Falls back to code 4003 when the error carries no exception data. Code 4004
                // yields null instead of a translated message.
                val errorCode = errorModel.exceptionDTO?.errorCode ?: 4003
                if (errorCode == 4004) {
                    return null
                }
                return AppUtils.getErrorMessage(
                        applicationContext,
                        pubLang.languageId,
                        errorCode
                )
            }
        }
    }

    /**
     * Profile update results are only logged.
     */
    private fun createProfileListener(): SsoResultListener {
        return object : SsoResultListener {
            override fun onSuccess(dto: ResultDTO) {
                logMessage("onProfileUpdateSuccess $dto")
            }

            override fun onFailure(dto: ApiError) {
                logMessage("onProfileUpdateFailure $dto")
            }
        }
    }

    /**
     * Gathers every SDK setting into one object, with fresh listener instances on each call.
     * Google is the only social option offered, termAccepted is passed as the string "false", and
     * the timer and policy values come from SsoManager.
     */
    private fun buildLoginConfig(): SSOLoginConfig {
        val manager = manager2

        val termsText = buildTermsText()

        val carouselImages = ArrayList<String>()
        carouselImages.add("https://static.media.example/photo.cms?photoid=116676611&webp=1")

        val config = SSOLoginConfig(
                googleLoginWebClientId = manager.webClientID,
                isDarkTheme = false,
                screenTopLogoDrawable = DrawableIds.logo,
                termsConditionText = termsText,
                loginImageCarouselList = carouselImages,
                ssoLoginOptions = listOf(SSOSocialLoginOptions.GOOGLE_PLUS),
                autoLoginOption = null,
                allowSavedPasswords = true,
                termAccepted = false.toString(),
                timesPointsPolicy = manager.defaultFlagB,
                resendOtpTimerInMins = manager.defaultFlagA,
                imageCarouselTimeInSec = manager.defaultFlagOne,
                ssoLoginInputType = SSOLoginInputType.BOTH,
                isDebug = RemoteLogger.getDebugBuild(),
                linkMovementMethod = UrlLinkMovementMethod(),
                loginListener = createLoginListener(),
                ssoLoginPageGaEventsListener = createSsoListener(),
                ssoProfileUpdateListener = createProfileListener(),
                ssoMessageViewListener = createMessageListener()
        )
        return config
    }

    /**
     * Builds the terms line by replacing the <ToU> and <PP> placeholders in the translated accept
     * message with HTML anchors, then converting that HTML to styled text. Each label prefers its
     * dedicated text and falls back to the settings label when that text is null or empty; for
     * example, an empty termsOfUseText uses settingsTermsOfUse.
     */
    private fun buildTermsText(): CharSequence {
        val feed = rootFeedManager2
        val translations = feed.getTranslationsById(pubLang.languageId)
        val pub = feed.getPublicationById(pubLang.code)
        val urls: URLS? = pub?.feed?.urls

        val termsLabel: String? = translations?.termsOfUseText?.takeIf { it.isNotEmpty() } ?: translations?.settingsTermsOfUse
        val privacyLabel: String? = translations?.privacyPolicyText?.takeIf { it.isNotEmpty() } ?: translations?.settingsPrivacyPolicy
        val termsLink = "<a href=\"${urls?.termsOfUseUrl()}\">$termsLabel</a>"
        val privacyLink = "<a href=\"${urls?.privacyPolicyUrl()}\">$privacyLabel</a>"

        val message = translations.ssoAcceptAndCreateAccount.orEmpty()
                .replace("<ToU>", termsLink, ignoreCase = false)
                .replace("<PP>", privacyLink, ignoreCase = false)

        return TextUtils2.fromHtml(message)
    }

    /**
     * Sends the caller-supplied "pi" PendingIntent, if there is one, and then finishes. A failing
     * send is only logged, so the activity still closes.
     */
    private fun handleIntentBased() {
        try {
            val intent = intent
            if (intent != null) {
                val pi = intent.getParcelableExtra<PendingIntent>("pi")
                pi?.send()
            }
        } catch (e: Exception) {
            RemoteLogger.printException(e)
        }
        closeScreen()
    }

    /**
     * Extras are read before the SDK starts, so callbacks see loginFromSource and fromSettings
     * already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.ssoLoginLayout)
        readIntentExtras(intent.getExtras())
        startSsoLogin()
    }

    override fun onDestroy() {
        // Removing pending callbacks stops the delayed welcome runnable from running after
        // destruction. The isInitialized check avoids creating a handler just to clear it.
        if (handlerLazy.isInitialized()) handler.removeCallbacksAndMessages(null)
        dismissProgressDialog()
        super.onDestroy()
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    private fun readIntentExtras(extras: Bundle?) {
        // With no extras both values keep their defaults: a null source and not launched from
        // settings.
        if (extras == null) return
        loginFromSource = extras.getString("sso_login_from_source")
        fromSettings = extras.getBoolean("sso_login_from_settings")
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * createTracker is called again on every access.
     */
    private val ssoPreferences: PreferenceStore2
        get() = SharedCacheHolder.createTracker(this)

    private val handler: Handler get() = handlerLazy.value

    private val pubLang: PublicationsManager.PubLang get() = pubLangLazy.value

    private val rootFeedManager2: ManagersHub
        get() = ManagersHub.getInstance(this)

    private val manager2: SsoManager get() = SsoManager.getManager(this)

    private fun finishIfNotLoggedIn() {
        if (!loggedIn) closeScreen()
    }

    private fun clearPendingState() {}

    private fun onLoginFailure(dto: ApiError?) {
        logMessage("handleLoginFailure $dto")
    }

    /**
     * loggedIn is set before any other work, so a later onFinished does not close the screen. The
     * welcome dialog is chosen only when the source is "tp", the translated welcome text is
     * non-empty and the "tp_first_login" flag is still true. That flag reads as true when it was
     * never written. Otherwise the flow goes straight to proceedAfterLogin.
     */
    private fun onLoginSuccess(dto: UserProfile, loginType: SSOLoginType) {
        logMessage("onLoginSuccess $loginType $dto")
        loggedIn = true
        saveLoginType(loginType)
        manager2.setUser(dto)

        DmpAnalytics.sendUserDataAsync(this, dto, true)

        val welcomeText = TextStyles.buildTypefaceSpannable(
                this,
                rootFeedManager2.getTranslationsById(pubLang.languageId).welcomeHeaderNewUser,
                pubLang.languageId
        )
        val firstLogin = ssoPreferences.getBoolean("tp_first_login", true)

        if ("tp".equals(loginFromSource, ignoreCase = true)
                && !TextUtils.isEmpty(welcomeText)
                && firstLogin
        ) {
            showTpWelcome(welcomeText)
        } else {
            proceedAfterLogin()
        }
    }

    /**
     * Marks first login as done on the path that skips the welcome, then shows the toast and
     * routes onward.
     */
    private fun proceedAfterLogin() {
        ssoPreferences.putBoolean("tp_first_login", false)
        onLoginComplete()
    }

    /**
     * Shows a non-cancelable dialog with the welcome text. After 5000 ms on the main looper it
     * dismisses the dialog, marks first login done, sends the PendingIntent and finishes. This
     * path does not pass through onLoginComplete, so it shows no success toast, applies no channel
     * tags and does not return home.
     */
    private fun showTpWelcome(value: SpannableString) {
        showProgressSafely(false, value)
        handler.postDelayed(object : Runnable {
            override fun run() {
                dismissProgressDialog()
                ssoPreferences.putBoolean("tp_first_login", false)
                handleIntentBased()
            }
        }, 5000)
    }

    /**
     * Maps each SDK screen to an analytics template and page name; for example, CROSS_APP_LOGIN is
     * reported under the LOGIN template as "Cross App Login". Both passkey screens return early
     * and send no event.
     */
    private fun routeToScreen(type: SSOScreenType) {
        val template: ScreenTemplate?
        val pageName: String?

        when (type) {
            SSOScreenType.LOGIN -> {
                template = ScreenTemplate.LOGIN
                pageName = "Login"
            }
            SSOScreenType.SIGNUP -> {
                template = ScreenTemplate.OTHERS
                pageName = "SignUp"
            }
            SSOScreenType.PROFILE -> {
                template = ScreenTemplate.OTHERS
                pageName = "Profile"
            }
            SSOScreenType.VERIFY_OTP -> {
                template = ScreenTemplate.OTHERS
                pageName = "Otp Verify"
            }
            SSOScreenType.PASSWORD -> {
                template = ScreenTemplate.OTHERS
                pageName = "Password Login"
            }
            SSOScreenType.FORGOT_PASSWORD -> {
                template = ScreenTemplate.OTHERS
                pageName = "Forgot Password"
            }
            SSOScreenType.FORGOT_PASSWORD_SUCCESS -> {
                template = ScreenTemplate.OTHERS
                pageName = "Forgot Password Success"
            }
            SSOScreenType.CROSS_APP_LOGIN -> {
                template = ScreenTemplate.LOGIN
                pageName = "Cross App Login"
            }
            SSOScreenType.CREATE_PASSKEY_PAGE, SSOScreenType.PASSKEY_LIST_PAGE -> return
        }

        DmpAnalytics.sendScreenEvent(this, template, pageName, pubLang)
    }

    /**
     * Shows the translated success toast and applies an empty tag set to the notification helper
     * when one exists. It then returns to home for settings launches, or otherwise sends the
     * PendingIntent and finishes.
     */
    private fun onLoginComplete() {
        val translations = rootFeedManager2.getTranslationsById(pubLang.languageId)
        AppUtils.showToast(pubLang.languageId, this, translations.ssoLoginSuccess)
        val manager = (AppComponentManager.getInstance(this) as SharedApplication).adTrackingManager
        val helper: NotificationChannelHelper? = manager.pushComponent
        if (helper != null) {
            helper.applyChannelTags(HashSet())
        }
        if (fromSettings) {
            ActivityStateManager.getInstance(this).returnToHome(this)
        } else {
            handleIntentBased()
        }
    }


    /**
     * Returns translated text for the validation, mismatch and OTP-sent messages, and null for
     * every success, wait or dismiss type. getMessage passes the result back to the SDK unchanged.
     */
    private fun handleSsoMessage(messageType: SSOMessageType): String? {
        logMessage("onSSOMessageReceived $messageType")
        val translations = rootFeedManager2.getTranslationsById(pubLang.languageId)
        return when (messageType) {
            SSOMessageType.INVALID_NAME -> {
                logError("Invalid UserName")
                translations.ssoInvalidUserName
            }

            SSOMessageType.INVALID_MOBILE -> {
                logError("Invalid Mobile Number")
                translations.ssoInvalidMobile
            }

            SSOMessageType.INVALID_EMAIL -> {
                logError("Invalid Email")
                translations.ssoInvalidEmail
            }

            SSOMessageType.INVALID_PASSWORD -> {
                logError("Invalid Password")
                translations.ssoInvalidPassword
            }

            SSOMessageType.INVALID_OTP -> {
                logError(messageType.message)
                translations.ssoInvalidOtp
            }

            SSOMessageType.PASSWORD_MISMATCH -> {
                logError(messageType.message)
                translations.ssoPasswordMismatch
            }

            SSOMessageType.OTP_SENT_SUCCESS -> {
                val message = translations.ssoNewOtpSent
                if (currentScreen == SSOScreenType.FORGOT_PASSWORD) {
                    clearPendingState()
                }
                message
            }

            SSOMessageType.GOOGLE_LOGIN_SUCCESS, SSOMessageType.PROFILE_UPDATE_SUCCESS,
            SSOMessageType.OTP_VERIFY_SUCCESS, SSOMessageType.OTP_WAIT_AGAIN,
            SSOMessageType.SIGNUP_SUCCESS, SSOMessageType.LOGIN_SUCCESS,
            SSOMessageType.CROSS_LOGIN_SUCCESS, SSOMessageType.CROSS_LOGIN_DISMISS,
            SSOMessageType.FB_LOGIN_SUCCESS, SSOMessageType.PASSKEY_LOGIN_SUCCESS,
            SSOMessageType.TRUECALLER_LOGIN_SUCCESS -> null
        }
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    private fun logError(message: String) {}

    private fun logMessage(message: String) {
        RemoteLogger.debug("NewSSO", message)
    }

    private fun showProgress(cancelable: Boolean, message: SpannableString?) {
        // Shows an indeterminate dialog with an empty title. The reference is kept so
        // dismissProgressDialog, and through it onDestroy, can close the dialog.
        progressDialog = ProgressDialog.show(this, "", message, true, cancelable)
    }

    /**
     * Dismisses any open dialog first so only one is showing. Exceptions while showing are
     * swallowed, so showTpWelcome still posts its timer.
     */
    private fun showProgressSafely(cancelable: Boolean, message: SpannableString?) {
        try {
            dismissProgressDialog()
            showProgress(cancelable, message)
        } catch (_: Exception) {}
    }

    /**
     * Any exception from building the config or starting the SDK is logged and not rethrown.
     */
    private fun startSsoLogin() {
        try {
            val config = buildLoginConfig()
            SsoSdk.getInstance().startLogin(config, this)
        } catch (e: Exception) {
            RemoteLogger.printException(e)
        }
    }

    /**
     * Stores a readable label for the login type under "key_sso_login_type". The email variants
     * collapse to "Email" and the mobile variants to "PhoneNumber", and UNDEFINED stores an empty
     * string.
     */
    private fun saveLoginType(loginType: SSOLoginType) {
        val type = when (loginType) {
            SSOLoginType.FACEBOOK -> "Facebook"
            SSOLoginType.GOOGLE_PLUS -> "Google"
            SSOLoginType.TRUECALLER -> "TrueCaller"
            SSOLoginType.PASSKEY -> "GooglePassKey"
            SSOLoginType.EMAIL_OTP, SSOLoginType.EMAIL_PASSWORD,
            SSOLoginType.SIGNUP_EMAIL -> "Email"

            SSOLoginType.MOBILE_OTP, SSOLoginType.MOBILE_PASSWORD,
            SSOLoginType.SIGNUP_MOBILE -> "PhoneNumber"

            SSOLoginType.CROSS_LOGIN -> "CrossWalk"
            SSOLoginType.UNDEFINED -> ""
        }
        ssoPreferences.putString("key_sso_login_type", type)
    }

}
