/*
 * Runs a credential-manager sign-in and reports any failure through a callback kept in a shared
 * registry. onCreate reads the login options from the intent extras and asks the view model to
 * build a request. Each request the view model publishes is sent to the credential manager off the
 * main thread. A successful result goes to the view model and the activity finishes. Each failure
 * maps to an error code, notifies the registered LoginOptionsCallback if one exists, removes that
 * callback from the registry and finishes the activity.
 */
package com.login.nativesso.activity

import app.callbacks.LoginOptionsCallback
import registry.CallbackRegistry
import app.sso.Logger
import app.sso.SsoErrors
import app.sso2.SsoGoogleLoginViewModel
import com.login.nativesso.model.entities.GoogleLoginOptions
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SsoGoogleLoginDummyActivity : AppCompatActivity() {

    /**
     * Assigned in startLogin before observation begins, so the observer can use it without
     * checking initialisation.
     */
    private lateinit var credentialManager: CredentialManager

    private val viewModel: SsoGoogleLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.extras
        startLogin(data)
    }

    private fun startLogin(data: Bundle?) {
        // With no extras there are no options to read, so the flow fails at once and the view
        // model is never asked for a request.
        data ?: return failMissingLoginOptions()

        // Both flags default to true when the extra is absent.
        val autoSelect = data.getBoolean(
            "GOOGLE_ONE_TAP_AUTO_SELECT", true
        )

        val preferImmediatel = data.getBoolean(
            "PREFER_IMMEDIATE_CREDS", true
        )
        // May be null and is passed to the view model as it is.
        val serverClientId = data.getString("clientId")
        // The as? cast fails for any value that is not a List, sending it down the missing-options
        // path. Element types are not checked.
        @Suppress("UNCHECKED_CAST")
        val optionList = data.getSerializable("LOGIN_OPTIONS") as? List<GoogleLoginOptions>
            ?: return failMissingLoginOptions()
        //for handling login
        credentialManager = CredentialManager.create(applicationContext)
        viewModel.requestSignIn(optionList, serverClientId, preferImmediatel, autoSelect)

        observeRequestCreation()
    }

    private fun observeRequestCreation() {
        // Each request delivered to this observer launches its own credential lookup.
        viewModel.requests.observe(this) { req ->
            // The credential lookup runs off the main thread; results are handled on it.
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                try {
                    val result = credentialManager.getCredential(this@SsoGoogleLoginDummyActivity, req)
                    // The view model and finish() are touched only back on the main thread.
                    withContext(Dispatchers.Main) {
                        viewModel.handleSignInResult(result)
                        finish()
                    }
                } catch (e: GetCredentialException) {
                    Logger.logException(e)
                    withContext(Dispatchers.Main) {
                        handleError(e)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        val errText = e.message
                        Logger.logException(e)
                        val opcb = CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback
                        finishWithError(4028, errText, opcb)
                    }
                }
            }
        }
    }

    /**
     * Reports the fixed message "login options null", then clears the registry entry and closes
     * the activity.
     */
    private fun failMissingLoginOptions() {
        val opcb = CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback
        opcb?.onError(SsoErrors.fromMessage("login options null"))
        CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        finish()
    }

    private fun handleError(e: GetCredentialException) {
        val errText = e.message
        val opcb = CallbackRegistry.get("SsoGoogleLoginOptionsCb") as? LoginOptionsCallback

        // For example, a user cancel carries TYPE_USER_CANCELED, so the callback receives code
        // 4033 with the exception message. A type not listed here gets 4028 with the type string
        // attached.
        when (e.type) {
            "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> finishWithError(4033, errText, opcb)
            "android.credentials.GetCredentialException.TYPE_INTERRUPTED" -> finishWithError(4034, errText, opcb)
            "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" -> finishWithError(4039, errText, opcb)
            "android.credentials.GetCredentialException.TYPE_UNKNOWN" -> finishWithError(4036, errText, opcb)
            "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" -> finishWithError(4035, errText, opcb)
            "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" -> finishWithError(4037, errText, opcb)
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION" -> finishWithError(4038, errText, opcb)
            else -> {
                opcb?.onError(SsoErrors.createDetailedError(4028, errText, e.type))
                CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
                finish()
            }
        }
    }

    /**
     * Common exit for coded failures: notify the callback if present, drop it from the registry,
     * then close the activity.
     */
    private fun finishWithError(code: Int, msg: String?, cb: LoginOptionsCallback?) {
        cb?.onError(SsoErrors.create(code, msg))
        CallbackRegistry.remove("SsoGoogleLoginOptionsCb")
        finish()
    }

}
