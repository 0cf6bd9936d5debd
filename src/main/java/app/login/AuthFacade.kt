/*
 * Thin front over the login SDK singleton that keeps no state of its own: most methods fetch
 * SdkInstance.getInstance() and forward their arguments and callback, so results arrive through
 * those callbacks rather than return values, isLoggedIn being the one that returns directly. Where
 * a method takes a single emailMobile string, TextUtils.isDigitsOnly decides its route:
 * digits-only input is treated as a mobile number, anything else as an email. Sign-up also
 * prepares SsoConfig before handing a filled V1SignUpBuilder to the SDK.
 */
package app.login

import android.text.TextUtils
import app.login.builder.V1SignUpBuilder
import app.login.callback.AddMobileCallback
import app.login.callback.CheckUserCallback
import app.login.callback.CrossAppLoginCallback
import app.login.callback.FacebookLoginCallback
import app.login.callback.ForgotPasswordOtpCallback
import app.callbacks.GoogleIdTokenListener
import app.callbacks.LoginCallback
import app.login.callback.LoginOtpCallback
import app.login.callback.PasskeyLoginCallback2
import app.callbacks.ProfileRequestListener
import app.sso.ResendOtpCallback
import app.login.callback.ResetPasswordCallback
import app.sso.SignUpOtpCallback
import app.callbacks.TrueCallerLoginCallback
import app.sso.UpdateUserDetailCallback
import app.sso.VerifyAddMobileOtpCallback
import app.sso.VerifyOtpCallback
import app.login2.SdkInstance
import app.login2.SsoConfig

class AuthFacade {
    /**
     * The string is passed through unchanged; unlike the OTP methods below, no email/mobile split
     * happens here.
     */
    fun fetchEmailMobile(emailMobile: String, cb: CheckUserCallback) {
        SdkInstance.getInstance().checkUser(emailMobile, cb)
    }

    fun copyGlobalSession(copyGlobalSessionCb: CrossAppLoginCallback) {
        SdkInstance.getInstance().copyGlobalSession(copyGlobalSessionCb)
    }

    /**
     * Calls fetchUserDetails, a different SDK method from the one getUserDetails below uses,
     * though both take the same listener type.
     */
    fun fetchConfig(needFinalUserData: Boolean, cb: ProfileRequestListener) {
        SdkInstance.getInstance().fetchUserDetails(needFinalUserData, cb)
    }

    fun sendLoginOtp(emailMobile: String, loginOtpCb: LoginOtpCallback) {
        if (TextUtils.isDigitsOnly(emailMobile)) {
            SdkInstance.getInstance().getLoginOtp("", emailMobile, loginOtpCb)
        } else {
            SdkInstance.getInstance().getLoginOtp(emailMobile, "", loginOtpCb)
        }
    }

    fun getUserDetails(needUserDetailObject: Boolean, getUserDetailsCb: ProfileRequestListener) {
        SdkInstance.getInstance().getUserDetails(needUserDetailObject, getUserDetailsCb)
    }

    fun webClientLogin(
        webClientId: String?,
        allowedPasswords: Boolean,
        callback: GoogleIdTokenListener
    ) {
        // With a null webClientId nothing is requested and the callback is never invoked, so a
        // caller waiting on it gets no answer.
        if (webClientId != null) {
            SdkInstance.getInstance().requestGoogleIdToken(webClientId, true, allowedPasswords, callback)
        }
    }

    fun isLoggedIn(): Boolean {
        return SdkInstance.getInstance().isLoggedIn()
    }

    fun loginWithOtp(emailMobile: String, otp: String?, loginCb: LoginCallback) {
        // Same digits-only rule as sendLoginOtp, but it picks between two SDK methods instead of
        // filling empty slots; a null otp is forwarded as is.
        if (TextUtils.isDigitsOnly(emailMobile)) {
            SdkInstance.getInstance().loginWithMobileOtp(emailMobile, otp, loginCb)
        } else {
            SdkInstance.getInstance().loginWithEmailOtp(emailMobile, otp, loginCb)
        }
    }

    fun addPhoneNumber(phoneNumber: String, v1AddUpdateEmailMobileCb: AddMobileCallback) {
        SdkInstance.getInstance().addUpdateMobile(phoneNumber, v1AddUpdateEmailMobileCb)
    }

    fun socialLogin(socialLoginCb: FacebookLoginCallback) {
        SdkInstance.getInstance().socialLogin(socialLoginCb)
    }

    fun loginWithPasskey(
        loginPasskeyCb: PasskeyLoginCallback2,
        preferImmediatelyAvailableCreds: Boolean?
    ) {
        SdkInstance.getInstance().loginWithPasskey(loginPasskeyCb, preferImmediatelyAvailableCreds)
    }

    fun loginWithTrueCaller(trueCallerLoginCb: TrueCallerLoginCallback) {
        // Only the callback comes from the caller; the first argument is always an empty string.
        SdkInstance.getInstance().loginWithTrueCaller("", trueCallerLoginCb)
    }

    fun sendVerificationCode(emailMobile: String, cb: SignUpOtpCallback) {
        // The builder is filled, SsoConfig is prepared and the callback is attached, all before
        // signUp receives the builder.
        val v1SignUpBuilder: V1SignUpBuilder = V1SignUpBuilder()
        if (TextUtils.isDigitsOnly(emailMobile)) {
            v1SignUpBuilder.setMobile(emailMobile)
        } else {
            v1SignUpBuilder.setEmail(emailMobile)
        }
        SsoConfig.instance.prepare()
        v1SignUpBuilder.setCallback(cb)
        SdkInstance.getInstance().signUp(v1SignUpBuilder)
    }

    fun getForgotPassOtp(emailMobile: String, getForgotPassOtpCb: ForgotPasswordOtpCallback) {
        if (TextUtils.isDigitsOnly(emailMobile)) {
            SdkInstance.getInstance().getForgotPasswordOtpForMobile(emailMobile, getForgotPassOtpCb)
        } else {
            SdkInstance.getInstance().getForgotPasswordOtpForEmail(emailMobile, getForgotPassOtpCb)
        }
    }

    fun resendSignUpOtp(emailMobile: String, resendSignUpOtpCb: ResendOtpCallback) {
        if (TextUtils.isDigitsOnly(emailMobile)) {
            SdkInstance.getInstance().resendSignUpOtp("", emailMobile, resendSignUpOtpCb)
        } else {
            SdkInstance.getInstance().resendSignUpOtp(emailMobile, "", resendSignUpOtpCb)
        }
    }

    fun updateUser(
        firstName: String,
        lastName: String,
        password: String,
        signUpUUIDPassword: String?,
        updateUserCb: UpdateUserDetailCallback
    ) {
        // Three fixed empty strings sit between the names and the password; signUpUUIDPassword may
        // be null and is forwarded unchanged.
        SdkInstance.getInstance()
            .updateUser(firstName, lastName, "", "", "", password, signUpUUIDPassword, updateUserCb)
    }

    fun verifyForgotPassOtp(
        emailMobile: String,
        otp: String,
        password: String,
        verifyForgotPassOtpCb: ResetPasswordCallback
    ) {
        if (TextUtils.isDigitsOnly(emailMobile)) {
            // The one password is passed twice, in consecutive arguments, so both always carry the
            // same value.
            SdkInstance.getInstance().verifyForgotPasswordOtpForMobile(emailMobile, otp, password, password, verifyForgotPassOtpCb)
        } else {
            SdkInstance.getInstance().verifyForgotPasswordOtpForEmail(emailMobile, otp, password, password, verifyForgotPassOtpCb)
        }
    }

    fun verifySignUpOtp(emailMobile: String, otp: String?, verifySignUpOtpCb: VerifyOtpCallback) {
        if (TextUtils.isDigitsOnly(emailMobile)) {
            // Empty-slot convention as in sendLoginOtp, with the OTP after the two identifier
            // slots.
            SdkInstance.getInstance().verifySignUpOtp("", emailMobile, otp, verifySignUpOtpCb)
        } else {
            SdkInstance.getInstance().verifySignUpOtp(emailMobile, "", otp, verifySignUpOtpCb)
        }
    }

    fun verifyEmailAndMobile(
        phoneNumber: String,
        emailMobileOtpUUID: String?,
        otp: String,
        verifyEmailAndMobileCb: VerifyAddMobileOtpCallback
    ) {
        // No digits-only routing here: phoneNumber and the nullable emailMobileOtpUUID go straight
        // to the SDK.
        SdkInstance.getInstance().verifyEmailAndMobile(phoneNumber, emailMobileOtpUUID, otp, verifyEmailAndMobileCb)
    }
}
