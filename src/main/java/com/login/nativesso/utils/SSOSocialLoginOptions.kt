/*
 * Names the four social sign-in options a caller can pick from.
 */
package com.login.nativesso.utils

enum class SSOSocialLoginOptions {
    GOOGLE_PLUS,
    FACEBOOK,
    TRUECALLER,
    PASSKEY;
}
