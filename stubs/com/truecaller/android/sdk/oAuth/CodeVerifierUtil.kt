package com.truecaller.android.sdk.oAuth

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

/** Stand-in for the Truecaller SDK (com.truecaller.android.sdk, not served here), a sign-in SDK: the Truecaller app is never present, so no profile or code is ever shared: the PKCE code verifier and its S256 challenge, which it computes for real. */
class CodeVerifierUtil {
    companion object {
        fun generateRandomCodeVerifier(): String {
            val bytes = ByteArray(64)
            SecureRandom().nextBytes(bytes)
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }

        fun getCodeChallenge(codeVerifier: String): String? = try {
            val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: Exception) {
            null
        }
    }
}
