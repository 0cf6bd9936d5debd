/*
 * Pairs each validation or success outcome with the fixed English text it shows.
 */
package com.login.nativesso.model.event

/**
 * The message text is hard-coded here rather than read from string resources, so it does not
 * follow the device language.
 */
enum class SSOMessageType(val message: String) {
    INVALID_NAME("Invalid User Name"),
    INVALID_MOBILE("Invalid Phone No."),
    INVALID_EMAIL("Invalid Email"),
    INVALID_PASSWORD("Invalid Password"),
    INVALID_OTP("Invalid OTP"),
    PASSWORD_MISMATCH("Passwords doesn't match"),
    GOOGLE_LOGIN_SUCCESS("Google Login Success "),
    FB_LOGIN_SUCCESS("FaceBook Login Success"),
    TRUECALLER_LOGIN_SUCCESS("Truecaller Login Success"),
    PASSKEY_LOGIN_SUCCESS("Passkey Login Success"),
    CROSS_LOGIN_SUCCESS("Cross Login Success"),
    CROSS_LOGIN_DISMISS("Cross Login Dismissed"),
    PROFILE_UPDATE_SUCCESS("Profile Updated Successfully"),
    OTP_SENT_SUCCESS("OTP Sent Successfully"),
    OTP_VERIFY_SUCCESS("OTP Verified Successfully"),
    OTP_WAIT_AGAIN("Please wait before requesting another OTP"),
    SIGNUP_SUCCESS("Signup Successful"),
    LOGIN_SUCCESS("Login Successful")
}
