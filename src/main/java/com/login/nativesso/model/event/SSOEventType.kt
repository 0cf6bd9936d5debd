/*
 * Names the user actions passed to trackEvent, such as CONTINUE and VERIFY_MOBILE on the sign-up
 * screen.
 */
package com.login.nativesso.model.event

enum class SSOEventType {
    CONTINUE,
    DISMISS,
    SKIP,
    LOGIN_GOOGLE,
    LOGIN_FACEBOOK,
    LOGIN_PASSKEY,
    LOGIN_TRUECALLER,
    LOGIN_EMAIL,
    LOGIN_MOBILE,
    CHANGE_OTP_EMAIL_NUMBER,
    VERIFY_MOBILE,
    CREATE_PASSKEY,
    DELETE_PASSKEY
}
