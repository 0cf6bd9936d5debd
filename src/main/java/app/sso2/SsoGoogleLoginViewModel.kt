/*
 * Builds Credential Manager sign-in requests for Google One Tap, saved passwords and passkeys,
 * then sends the credential the user picks to the matching SDK sign-in. requestSignIn fills a
 * GetCredentialRequest.Builder and publishes the built request through requests. When a passkey is
 * asked for, publishing waits for the passkey callback, which adds the other options at that
 * point. handleSignInResult takes the response back and, for passkeys, uses the idToken that
 * callback saved. Errors and the nested callbacks here report to the LoginOptionsCallback stored
 * in CallbackRegistry under "SsoGoogleLoginOptionsCb", then remove that entry.
 */
package app.sso2

import androidx.credentials.GetCredentialRequest
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.GoogleIdTokenListener
import app.callbacks.LoginCallback
import app.callbacks.LoginOptionsCallback
import app.callbacks.ProfileRequestListener
import app.callbacks.SsoPasskeyCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption as PasskeyCredentialOption
import androidx.credentials.GetPasswordOption as PasswordCredentialOption
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import app.login2.SdkInstance
import app.user.ApiError
import app.ssomodel.SsoPasskeyAuthenticationDto
import app.user.UserProfile
import registry.CallbackRegistry
import app.sso.SsoErrors
import app.sso.Logger
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.login.nativesso.model.entities.GoogleLoginOptions
import `in`.til.core.integrations.TILSDKExceptionDto

internal class SsoGoogleLoginViewModel : ViewModel()  {
    /**
     * Set from the passkey challenge DTO in createSsoCallback and read in handleSignInResult when
     * a passkey comes back. A passkey result is therefore only paired with a token after
     * requestSignIn has run its passkey step; it is null before that or when the DTO is null.
     */
    private var idToken: String? = null

    /**
     * Holds the latest built request; observers are notified each time publishRequest runs.
     */
    val requests = MutableLiveData<GetCredentialRequest>()

    /**
     * Adds the One Tap and password options after a passkey step, because requestSignIn skips both
     * when GOOGLE_PASSKEY is in the list. Options are added in list order, passkey and other
     * values add nothing, and One Tap is skipped here only when webClientId is null.
     */
    private fun requestCredentials(
        request: GetCredentialRequest.Builder,
        it: List<GoogleLoginOptions>,
        webClientId: String?,
        oneTapAutoSelectEnabled: Boolean
    ) {
        it.forEach {
            when (it) {
                GoogleLoginOptions.GOOGLE_ONE_TAP -> {
                    webClientId?.let {
                        request.addCredentialOption(buildGoogleIdOption(it, oneTapAutoSelectEnabled))
                    }
                }
                GoogleLoginOptions.EMAIL_PASSWORD -> {
                    request.addCredentialOption(
                        PasswordCredentialOption()
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Offers every Google account on the device, not only accounts that signed in before, and uses
     * it as the server client ID the ID token is issued for; auto-select follows the caller's
     * flag.
     */
    private fun buildGoogleIdOption(it: String, oneTapAutoSelectEnabled: Boolean): GetGoogleIdOption = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(it)
        .setAutoSelectEnabled(oneTapAutoSelectEnabled)
        .build()

    private fun log(message: String) {
        Logger.logDebugWithTag("SSOGoogleLoginActivityViewModel", message)
    }

    /**
     * Both outcomes finish the same shared builder with the remaining options and publish it, so a
     * failed passkey challenge still yields a request, just without the passkey option.
     */
    private fun createSsoCallback(
        request: GetCredentialRequest.Builder,
        it: List<GoogleLoginOptions>,
        webClientId: String?,
        preferImmediatelyAvailableCreds: Boolean,
        oneTapAutoSelectEnabled: Boolean
    ): SsoPasskeyCallback {
        return object : SsoPasskeyCallback {
            override fun onSuccess(dto: SsoPasskeyAuthenticationDto?) {
                idToken = dto?.idToken

                // The challenge JSON from the DTO becomes the passkey request;
                // setPreferImmediatelyAvailableCredentials applies to the whole request, not only
                // to this option.
                request.addCredentialOption(
                    PasskeyCredentialOption(
                        dto?.requestJson.toString(),
                        null
                    )
                ).setPreferImmediatelyAvailableCredentials(preferImmediatelyAvailableCreds)
                requestCredentials(request, it, webClientId, oneTapAutoSelectEnabled)
                publishRequest(request)
            }

            override fun onError(dto: ApiError) {
                requestCredentials(request, it, webClientId, oneTapAutoSelectEnabled)
                publishRequest(request)
            }
        }
    }

    /**
     * LiveData.setValue must be called on the main thread, so the passkey callbacks that reach
     * this have to arrive there.
     */
    private fun publishRequest(request: GetCredentialRequest.Builder) {
        requests.value = request.build()
    }

    /**
     * Dispatches on the credential's runtime type: passkeys go to SsoErrors with the saved
     * idToken, passwords to an SDK password sign-in, and Google ID tokens to server verification.
     * Anything else reports an error to the registered LoginOptionsCallback and removes it.
     */
    fun handleSignInResult(result: GetCredentialResponse) {
        val credential = result.credential
        log("handleSignIn: in new activity${result}")
        when (credential) {
            is PublicKeyCredential -> {
                log(credential.authenticationResponseJson)
                SsoErrors.handlePasskeyResult(credential, idToken)
            }
            // Password credential
            is PasswordCredential -> {
                // Username & Password type sign-in credentials.
                // Send ID and password to the server to validate and authenticate.
                val id = credential.id
                val password = credential.password
                log("Password credential found for $id")

                val sdk = SdkInstance.instance
                // The outcome returns through PasswordCredentialCallback, which looks up the
                // registry entry itself, so the entry must stay registered until then.
                sdk.signInWithPassword(id, password, PasswordCredentialCallback())

            }
            // GoogleIdToken credential
            is CustomCredential -> {
                // Only this type string is parsed as a Google ID token; every other custom
                // credential falls to the error branch below.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        // Use googleIdTokenCredential and extract id to validate and
                        // authenticate on the server.
                        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                        log(" ${googleIdTokenCredential.id} ${googleIdTokenCredential.displayName}")
                        SsoErrors.verifyGoogleToken(
                            googleIdTokenCredential.idToken,
                            GoogleIdTokenCallback()
                        )
                    } catch (e: GoogleIdTokenParsingException) {
                        (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)
                            ?.onError(SsoErrors.createError(e.message, e.localizedMessage))
                        CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
                        log("Received an invalid google id token response" + e.message)
                    }
                } else {
                    (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)
                        ?.onError(
                            SsoErrors.createError(
                                "Unexpected type of credential",
                                "Unexpected type of credential"
                            )
                        )
                    CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
                    // Catch any unrecognized custom credential type here.
                    log("Unexpected type of credential")
                }
            }
            else -> {
                (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)
                    ?.onError(
                        SsoErrors.createError(
                            "Unexpected type of credential",
                            "Unexpected type of credential"
                        )
                    )
                CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
                // Catch any unrecognized credential type here.
                log("Unexpected type of credential")
            }
        }
    }

    /**
     * Walks loginOptions once. With [GOOGLE_ONE_TAP, EMAIL_PASSWORD] and webClientId "id", it adds
     * a Google ID option and a password option and publishes at once. With [GOOGLE_PASSKEY,
     * GOOGLE_ONE_TAP], the loop adds nothing, starts the passkey challenge, and leaves publishing
     * to its callback, which adds the passkey option and then One Tap.
     */
    fun requestSignIn(
        loginOptions: List<GoogleLoginOptions>,
        webClientId: String?,
        preferImmediatelyAvailableCreds: Boolean,
        oneTapAutoSelectEnabled: Boolean
    ) {
        var passkeyRequested = false
        // With a passkey, the passkey callback adds the One Tap and password options itself.
        val passkeyIncluded = loginOptions.contains(GoogleLoginOptions.GOOGLE_PASSKEY)
        val request = GetCredentialRequest.Builder()
        loginOptions.forEach {
            when (it) {
                GoogleLoginOptions.GOOGLE_PASSKEY -> {
                    // The builder is shared with the callback, which may add to it and publish
                    // after this loop has finished.
                    SsoErrors.startPasskeySignIn(
                        createSsoCallback(
                            request, loginOptions,
                            webClientId,
                            preferImmediatelyAvailableCreds,
                            oneTapAutoSelectEnabled
                        ), "", ""
                    )
                    passkeyRequested = true
                }
                GoogleLoginOptions.GOOGLE_ONE_TAP -> {
                    // passkeyIncluded is checked rather than passkeyRequested, so One Tap is
                    // skipped even when it comes before GOOGLE_PASSKEY in the list; a null or
                    // empty webClientId also skips it.
                    if (!webClientId.isNullOrEmpty() && !passkeyIncluded) {
                        request.addCredentialOption(
                            buildGoogleIdOption(
                                webClientId,
                                oneTapAutoSelectEnabled
                            )
                        )
                    }
                }
                GoogleLoginOptions.EMAIL_PASSWORD -> {
                    if (!passkeyIncluded) {
                        request.addCredentialOption(PasswordCredentialOption())
                    }
                }
                else -> {}
            }
        }
        // With a passkey the request is published from the passkey callback instead
        if (!passkeyRequested) {
            publishRequest(request)
        }
    }

    /**
     * Receives the server verification result for a Google ID token, forwards it to the registered
     * LoginOptionsCallback, then removes the registry entry.
     */
    class GoogleIdTokenCallback : GoogleIdTokenListener {
        override fun onSdkError(tilsdkExceptionDto: TILSDKExceptionDto) {
            (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)?.onSdkError(tilsdkExceptionDto)
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        override fun onError(dto: ApiError) {
            (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)?.onError(dto)
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        /**
         * Needing login leads to a profile fetch. The callback is captured before the entry is
         * removed, so the fetch result still reaches it through GoogleIdTokenForwarder.
         */
        override fun onLoginRequired() {
            val callback = CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback
            SdkInstance.instance.fetchUserProfile(false, GoogleIdTokenForwarder(callback))
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        /**
         * Relays each profile outcome unchanged; with a null callback the outcome is dropped.
         */
        class GoogleIdTokenForwarder(private val callback: LoginOptionsCallback?) : ProfileRequestListener {
            override fun onSdkError(tilsdkExceptionDto: TILSDKExceptionDto) {
                callback?.onSdkError(tilsdkExceptionDto)
            }

            override fun onError(dto: ApiError) {
                callback?.onError(dto)
            }

            override fun onSuccess(dto: UserProfile) {
                callback?.onSuccess(dto)
            }
        }
    }

    /**
     * Same flow as GoogleIdTokenCallback, for password sign-in: errors go straight to the
     * registered callback, while success fetches the profile first.
     */
    class PasswordCredentialCallback : LoginCallback {
        override fun onSdkError(tilsdkExceptionDto: TILSDKExceptionDto) {
            (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)
                ?.onSdkError(tilsdkExceptionDto)
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        override fun onError(dto: ApiError) {
            (CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback)?.onError(dto)
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        override fun onSuccess() {
            val callback = CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback
            // Success here only means the password was accepted; the caller gets onSuccess with a
            // UserProfile only after this fetch succeeds.
            SdkInstance.instance.fetchUserProfile(false, PasswordCredentialForwarder(callback))
            CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        }

        /**
         * Same relay as GoogleIdTokenForwarder, for the password path.
         */
        class PasswordCredentialForwarder(private val callback: LoginOptionsCallback?) : ProfileRequestListener {
            override fun onSdkError(tilsdkExceptionDto: TILSDKExceptionDto) {
                callback?.onSdkError(tilsdkExceptionDto)
            }

            override fun onError(dto: ApiError) {
                callback?.onError(dto)
            }

            override fun onSuccess(dto: UserProfile) {
                callback?.onSuccess(dto)
            }
        }
    }
}
