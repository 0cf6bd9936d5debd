package com.login.nativesso.model.entities;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): the screens of its sign-in flow. */
public enum SSOLOGINSCREENS {
    LOGIN_FRAGMENT, CROSS_APP_LOGIN_BOTTOMSHEET, OTP_FRAGMENT, PASSWORD_FRAGMENT, FORGOT_PASSWORD,
    FORGOT_PASSWORD_SUCCESS, SIGNUP_SUCCESS, FINISH
}
