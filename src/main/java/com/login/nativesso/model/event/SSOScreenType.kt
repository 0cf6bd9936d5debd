/*
 * Identifies screens; each fragment reports one through screenType, as sign-up reports SIGNUP.
 */
package com.login.nativesso.model.event

enum class SSOScreenType {
    LOGIN,
    SIGNUP,
    PROFILE,
    VERIFY_OTP,
    PASSWORD,
    FORGOT_PASSWORD,
    FORGOT_PASSWORD_SUCCESS,
    CROSS_APP_LOGIN,
    CREATE_PASSKEY_PAGE,
    PASSKEY_LIST_PAGE
}
