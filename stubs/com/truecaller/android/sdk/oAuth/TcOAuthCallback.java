package com.truecaller.android.sdk.oAuth;

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: the callback of an authorization code request. */
public interface TcOAuthCallback {
}
