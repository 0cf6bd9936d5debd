/*
 * Runs passkey registration or passkey sign-in through the Android Credential Manager while a
 * progress indicator shows, picked by an action string in the launching intent. Registration loads
 * the current user's profile, gets a challenge from SsoErrors.registerPasskey, creates a public
 * key credential from its request JSON and hands the response to
 * SsoErrors.verifyPasskeyRegistration. Sign-in gets an authentication DTO from
 * SsoErrors.startPasskeySignIn, fetches a saved credential with its request JSON and hands it to
 * SsoErrors.verifyPasskeyLogin with the DTO's idToken. Failures go to callbacks looked up in
 * CallbackRegistry under "CreatePasskeyCb" or "LoginPasskeyCb", and every branch that reports one
 * also finishes the activity.
 */
package com.login.nativesso.activity

import app.callbacks.ChallengeCallback
import app.callbacks.CreatePasskeyCallback
import app.login.callback.PasskeyLoginCallback2
import app.callbacks.ProfileRequestListener
import app.callbacks.SsoPasskeyCallback
import registry.CallbackRegistry
import app.user.ApiError
import model.PasskeyChallenge
import app.ssomodel.SsoPasskeyAuthenticationDto
import app.user.UserProfile
import app.login2.SdkInstance
import app.sso.Logger
import app.sso.SsoErrors
import `in`.til.core.integrations.TILSDKExceptionDto
import nativesso.R
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch

/** Internal activity */
class SsoPasskeyActivity : AppCompatActivity() {
    /**
     * Created in onCreate before either flow starts; the create path dereferences it with !!, so
     * it must be set before createPasskey runs.
     */
    private var credentialManager: CredentialManager? = null
    private var progressIndicator: CircularProgressIndicator? = null
    private val logTag = "SsoPasskeyActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_sso_passkey)
        // Falls back to true when the extra is absent or the intent has no extras at all; only the
        // login path reads it.
        val preferImmediatelyAvailableCredentials = intent.extras?.getBoolean("PREFER_IMMEDIATE_CREDS", true) ?: true
        // The manager is built from the application context, while each create or get call below
        // passes this activity itself.
        credentialManager = CredentialManager.create(applicationContext)
        progressIndicator = findViewById(R.id.progress_indicator)
        // The indicator is never hidden here; it stays up until the activity finishes.
        progressIndicator?.show()
        val passkeyAction = intent.getStringExtra("PASSKEY_ACTION_KEY")
        // Kotlin's String?.equals accepts null, so a missing or unknown action matches neither
        // branch and no flow starts.
        if (passkeyAction.equals("PASSKEY_ACTION_CREATE")) {
            createPasskeyForCurrentUser()
        } else if (passkeyAction.equals("PASSKEY_ACTION_LOGIN")) {
            startPasskeyLogin(preferImmediatelyAvailableCredentials)
        }
    }

    /**
     * Creates a passkey from the registration json received from the server
     */
    private suspend fun createPasskey(requestJson: String, preferImmediatelyAvailableCredentials: Boolean = false): CreatePublicKeyCredentialResponse? {
        // Returns the response only on success; on any failure it reports to the create callback,
        // finishes the activity and returns null, so the caller only has to check for null.
        try {
            val request = CreatePublicKeyCredentialRequest(
                requestJson = requestJson
            )

            // createCredential returns the general response type; a response of another type makes
            // this cast throw, which lands in the generic Exception handler below.
            val result = credentialManager!!.createCredential(
                this, request
            ) as CreatePublicKeyCredentialResponse
            return result
        } catch (e : CreateCredentialException) {
            // This handler must stay ahead of the generic one, because catch clauses are tried in
            // order and the generic one would otherwise swallow these and skip the mapped error
            // codes.
            Logger.logException(e)
            handleCreateError(e)
            finish()
        } catch (e : Exception){
            // Any other failure is passed on with its message used for both fields of the error.
            Logger.logException(e)
            (CallbackRegistry.get("CreatePasskeyCb") as? CreatePasskeyCallback)?.onFailure(SsoErrors.createError(e.message, e.message))
            CallbackRegistry.remove("CreatePasskeyCb")
            finish()
        }
        return null
    }

    /**
     * Start the Passkey registration process for the provided user
     *
     * @param userName display name of the user
     * @param userId id of the user
     */
    private fun registerPasskey(userName : String, userId : String){
        // A received challenge continues in a coroutine; a failure forwards the server's ApiError
        // unchanged, then unregisters the callback and closes the activity.
        SsoErrors.registerPasskey(object : ChallengeCallback {
                override fun onChallengeReceived(ssoPasskeyRegistrationDTO: PasskeyChallenge) {
                    getUserDetailsAndCreateRegistrationJson(ssoPasskeyRegistrationDTO)
                }

                override fun onFailure(dto: ApiError?) {
                    (CallbackRegistry.get("CreatePasskeyCb") as? CreatePasskeyCallback)?.onFailure(dto)
                    CallbackRegistry.remove("CreatePasskeyCb")
                    finish()
                }

            }, userName, userId)

    }

    /**
     * Start the Passkey login process for the provided user
     * @param userName display name of the user
     * @param uid id of the user
     */
    private fun loginWithPasskey(userName : String, uid : String, preferImmediatelyAvailableCredentials : Boolean){
        // The DTO may be null and is passed on as is to build the credential request.
        SsoErrors.startPasskeySignIn(object : SsoPasskeyCallback {
                override fun onSuccess(ssoPasskeyAuthenticationDTO: SsoPasskeyAuthenticationDto?) {
                    signInWithSavedCredentials(ssoPasskeyAuthenticationDTO, preferImmediatelyAvailableCredentials)
                }

                override fun onError(dto: ApiError?) {
                    (CallbackRegistry.get("LoginPasskeyCb") as? PasskeyLoginCallback2)?.onLoginError(dto)
                    finish()
                }

            }, userName, uid)
    }

    /**
     * get the saved passkey
     */
    private suspend fun getSavedCredentials(ssoPasskeyAuthenticationDTO: SsoPasskeyAuthenticationDto? , preferImmediatelyAvailableCredentials: Boolean) : Credential? {
        // Retrieves the user's saved passkey or password for your app from their
        // password provider.
        val credentialOption = GetPublicKeyCredentialOption(
            ssoPasskeyAuthenticationDTO?.requestJson.toString()
        )
        // With preferImmediatelyAvailableCredentials true, the request is limited to credentials
        // available right away instead of offering further sign-in options.
        try {
            val response  : GetCredentialResponse? = credentialManager?.getCredential(
                this,
                GetCredentialRequest(
                    listOf(
                        credentialOption
                    ),
                    preferImmediatelyAvailableCredentials = preferImmediatelyAvailableCredentials
                )
            );
            // Passkey and password credentials are returned; custom and any other credential kinds
            // fall through to the null at the end without calling any callback from this method.
            when (val credential = response?.credential) {
                is PublicKeyCredential -> {
                    Logger.logDebug("Passkey login response $credential")
                    return credential
                }
                is PasswordCredential -> {
                    return credential
                }
                is CustomCredential -> {
                }

                else -> {
                    /* other kinds of credentials are not handled */
                }
            }
        } catch (e : GetCredentialException){
            Logger.logException(e)
            val callback = CallbackRegistry.get("LoginPasskeyCb") as? PasskeyLoginCallback2
            // substringBefore keeps the text before the first slash, or the whole type when there
            // is none; for example
            // "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/<dom error>"
            // reduces to its prefix and maps to 4038, while an unlisted type goes to the else
            // branch with 4028 and keeps the full type as detail.
            when (e.type.substringBefore('/')){
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> {
                    callback?.onLoginError(SsoErrors.create(4036, e.message))
                }
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> {
                    callback?.onLoginError(SsoErrors.create(4037, e.message))
                }
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> {
                    callback?.onLoginError(SsoErrors.create(4034, e.message))
                }
                "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION" -> {
                    callback?.onLoginError(SsoErrors.create(4038, e.message))
                }
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> {
                    callback?.onLoginError(SsoErrors.create(4033, e.message))
                }
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> {
                    callback?.onLoginError(SsoErrors.create(4039, e.message))
                }
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> {
                    callback?.onLoginError(SsoErrors.create(4035, e.message))
                }
                else -> {
                    callback?.onLoginError(SsoErrors.createDetailedError(4028, e.message, e.type))
                }

            }

            // The callback is removed only after the error is delivered; the null return makes the
            // caller skip verification and just finish.
            CallbackRegistry.remove("LoginPasskeyCb")
            return null
        } catch (e : Exception){
            // Anything that is not a GetCredentialException is reported with its message as both
            // fields.
            Log.e("Auth", "getCredential failed with exception: ${e.message}")
            (CallbackRegistry.get("LoginPasskeyCb") as? PasskeyLoginCallback2)?.onLoginError(SsoErrors.createError(e.message,e.message))
            CallbackRegistry.remove("LoginPasskeyCb")
            return null
        }

        return null
    }

    /**
     * Creates the passkey from the server's registration json and sends the result back
     */
    private fun getUserDetailsAndCreateRegistrationJson(ssoPasskeyRegistrationDTO: PasskeyChallenge) {
        // lifecycleScope ties the coroutine to this activity, so it is cancelled when the
        // activity's lifecycle is destroyed.
        lifecycleScope.launch {
            Logger.logDebugWithTag(logTag, "Thread is " + Thread.currentThread().name)
            Logger.logDebugWithTag(logTag, "dto from server is ${ssoPasskeyRegistrationDTO.requestJson()}")
            // A null response means createPasskey has already reported the failure and finished
            // the activity, so nothing more is done here.
            val response = createPasskey(ssoPasskeyRegistrationDTO.requestJson().toString())
            if (response != null) {
                onPasskeyCreated(response, ssoPasskeyRegistrationDTO)
                // Finishing comes after the response is handed to verification, so the activity
                // closes as soon as that call returns.
                finish()
            }
        }
    }

    /**
     * Fetches the current user's details and starts the registration for them
     */
    private fun createPasskeyForCurrentUser() {
        // An SDK error stops the flow and reports it, while an API error still continues
        // registration with an empty name and id.
        SdkInstance.getInstance().getUserDetails(true, object : ProfileRequestListener {
            override fun onSdkError(tilsdkExceptionDto: TILSDKExceptionDto) {
                (CallbackRegistry.get("CreatePasskeyCb") as? CreatePasskeyCallback)?.onFailure(SsoErrors.createError(tilsdkExceptionDto.toString(), tilsdkExceptionDto.toString()))
                CallbackRegistry.remove("CreatePasskeyCb")
                finish()
            }

            override fun onError(dto: ApiError) {
                registerPasskey("", "")
            }

            override fun onSuccess(dto: UserProfile) {
                registerPasskey(dto.name, dto.ssoId)
            }
        })
    }

    private fun startPasskeyLogin(preferImmediatelyAvailableCredentials: Boolean) {
        // Sign-in starts with an empty user name and id, so the request is not tied to a
        // particular user here.
        loginWithPasskey("", "", preferImmediatelyAvailableCredentials)
    }

    /**
     * Maps a passkey creation failure to an error for the registered create callback
     */
    private fun handleCreateError(e: CreateCredentialException) {
        // Looked up once; if nothing is registered, the error is only logged below.
        val callback = CallbackRegistry.get("CreatePasskeyCb") as? CreatePasskeyCallback
        when (e) {
            is CreatePublicKeyCredentialDomException -> {
                // The full type string, suffix included, is compared, so only the invalid-state
                // DOM error maps to 4040 and any other DOM error maps to 4041.
                if (e.type == "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR") {
                    callback?.onFailure(SsoErrors.create(4040, e.message))
                } else {
                    callback?.onFailure(SsoErrors.create(4041, e.message))
                }
            }
            is CreateCredentialCancellationException -> {
                callback?.onFailure(SsoErrors.create(4042, e.message))
            }
            is CreateCredentialInterruptedException -> {
                callback?.onFailure(SsoErrors.create(4043, e.message))
            }
            is CreateCredentialProviderConfigurationException -> {
                callback?.onFailure(SsoErrors.create(4044, e.message))
            }
            is CreateCredentialUnknownException -> {
                callback?.onFailure(SsoErrors.create(4045, e.message))
            }
            is CreateCredentialCustomException -> {
                callback?.onFailure(SsoErrors.create(4046, e.message))
            }
            else -> {
                Log.w(logTag, "Unexpected exception type ${e::class.java.name}")
                callback?.onFailure(SsoErrors.create(4047, e.message))
            }
        }
        Log.e("Auth", "createPasskey failed with exception: ${e.message}")
        // Removed after reporting; createPasskey then finishes the activity.
        CallbackRegistry.remove("CreatePasskeyCb")
    }

    private fun onPasskeyCreated(result: CreatePublicKeyCredentialResponse, ssoPasskeyRegistrationDTO: PasskeyChallenge) {
        // Passes the raw creation response together with the original challenge DTO for
        // server-side checking.
        SsoErrors.verifyPasskeyRegistration(result, ssoPasskeyRegistrationDTO)
    }

    private fun signInWithSavedCredentials(ssoPasskeyAuthenticationDTO: SsoPasskeyAuthenticationDto?, preferImmediatelyAvailableCredentials: Boolean) {
        lifecycleScope.launch {
            val credential = getSavedCredentials(ssoPasskeyAuthenticationDTO, preferImmediatelyAvailableCredentials)
            // Null covers both a failure already reported, where the callback has been removed,
            // and an unhandled credential kind; either way only finish runs.
            if (credential != null) {
                SsoErrors.verifyPasskeyLogin(credential, ssoPasskeyAuthenticationDTO?.idToken)
            }
            finish()
        }
    }

}
