package com.login.nativesso.model.entities;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): the ways of signing in with Google that it offers. */
public enum GoogleLoginOptions {
    GOOGLE_ONE_TAP, EMAIL_PASSWORD, GOOGLE_PASSKEY
}
