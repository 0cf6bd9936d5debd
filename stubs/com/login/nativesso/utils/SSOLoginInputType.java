package com.login.nativesso.utils;

/** Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): what its sign-in field accepts. */
public enum SSOLoginInputType {
    EMAIL, PHONE, BOTH
}
