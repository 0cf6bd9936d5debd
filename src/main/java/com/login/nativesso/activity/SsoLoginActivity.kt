/*
 * Runs the native SSO login screen by applying a theme from the view model, inflating the layout
 * and turning view-model LiveData into UI actions. Screen values drive navigation-graph moves, the
 * cross-app bottom sheet or finishing; loader state toggles the progress bar; messages and errors
 * become snackbars that prefer text from SsoConfig's message provider. The view model is started
 * before any observer is attached, and its session is closed in onDestroy as well as on the FINISH
 * screen. Step moves fire only from an expected current destination, so a screen event arriving
 * elsewhere does nothing.
 */
package com.login.nativesso.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.login2.SsoConfig
import app.sso.SsoInputValidator
import databinding.ActivitySsoLoginBinding
import com.login.nativesso.fragments.SSOBottomSheetDialogFragment
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.viewmodels.SSOLoginActivityViewModel
import nativesso.R

class SsoLoginActivity : AppCompatActivity() {

    private var appBarConfiguration: AppBarConfiguration? = null
    private lateinit var binding: ActivitySsoLoginBinding

    private val viewModel by viewModels<SSOLoginActivityViewModel>()
    /**
     * Looked up on every access, so it works only after setContentView has attached the nav host;
     * earlier use makes findNavController throw.
     */
    private val navController: NavController
        get() = Navigation.findNavController(this, R.id.navHostFragment)

    private fun applyTheme() {
        // A true flag gives themeLight, false gives themeDark.
        setTheme(
            when (viewModel.isGlobalSessionEnabled) {
                true -> R.style.themeLight
                else -> R.style.themeDark
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before inflation, because a theme set after views exist does not restyle them.
        applyTheme()
        binding = ActivitySsoLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The graph's start destination counts as top level, and a fallback returning false lets
        // onSupportNavigateUp fall through to super when nothing can be popped.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setupObservers()
    }

    private fun setupObservers() {
        // Starts the view model before any observer is registered.
        initViewModel()
        observeLoaderState()
        observePublishMessages()
        observeErrorMessages()
        observeFragmentScreens()
    }

    private fun observeErrorMessages() {
        viewModel.publishErrorLiveData.observe(this@SsoLoginActivity) { errorType ->
            writeLog("observeErrorMessages: $errorType")
            // Uses the provider's text unless it is null or empty, otherwise the validator's
            // default error body for that error type.
            SsoInputValidator.Validator.showSnackbar(
                binding.root,
                SsoConfig.messageProvider()?.getErrorMessage(errorType).takeIf { !it.isNullOrEmpty() }
                    ?: SsoInputValidator.Validator.getErrorResult(errorType).errorMessageBody
            )
        }
    }

    private fun observeFragmentScreens() {
        viewModel.screenLiveData.observe(this@SsoLoginActivity) { screenName ->
            writeLog("observeFragmentScreens: ${screenName.name}")
            // Any screen value not listed is ignored.
            when (screenName) {
                SSOLOGINSCREENS.LOGIN_FRAGMENT -> navigateToLoginFragment()
                SSOLOGINSCREENS.CROSS_APP_LOGIN_BOTTOMSHEET -> showCrossAppBottomSheet()
                SSOLOGINSCREENS.OTP_FRAGMENT -> navigateToOtpFragment()
                SSOLOGINSCREENS.PASSWORD_FRAGMENT -> navigateToPasswordFragment()
                SSOLOGINSCREENS.FORGOT_PASSWORD -> navigateFromForgotPassword()
                SSOLOGINSCREENS.FORGOT_PASSWORD_SUCCESS -> navigateToForgotPasswordSuccess()
                SSOLOGINSCREENS.SIGNUP_SUCCESS -> navigateToSignupSuccess()
                SSOLOGINSCREENS.FINISH -> finishLogin()
                else -> {}
            }
        }
    }

    private fun observeLoaderState() {
        viewModel.loaderState.observe(this@SsoLoginActivity) { shouldShowLoader ->
            writeLog("observeLoaderState: shouldShow Loader : $shouldShowLoader")
            // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
            binding.progressBar.visibility = if (shouldShowLoader) View.VISIBLE else View.GONE
        }
    }

    private fun observePublishMessages() {
        viewModel.publishMessageLiveData.observe(this@SsoLoginActivity) { publishMessageModel ->
            writeLog("observePublishMessages: $publishMessageModel")
            SsoInputValidator.Validator.showSnackbar(
                binding.root,
                SsoConfig.messageProvider()?.getMessage(publishMessageModel.messageType)
                    .takeIf { !it.isNullOrEmpty() }
                    ?: publishMessageModel.message
            )
        }
    }

    private fun writeLog(message: String) {
        SsoConfig.log("SsoLoginActivity $message")
    }

    private fun navigateFromForgotPassword() {
        (navController.currentDestination?.id)?.apply {
            when (this) {
                // Only the password screen leads to forgot password; from any other destination
                // the event is dropped.
                R.id.passwordFragment -> navigateToDestination(R.id.actionPasswordToForgotPassword)
            }
        }
    }

    private fun navigateToForgotPasswordSuccess() {
        val popupTo = navController.graph.startDestinationId
        // Inclusive false pops everything above the start destination but keeps it, so back from
        // the success screen returns to the start.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(popupTo, false)
            .build()
        navController.navigate(
            R.id.forgotPasswordSuccessFragment, null, navOptions
        )
    }

    private fun navigateToLoginFragment() {
        val popupTo = navController.graph.startDestinationId
        // Inclusive true also pops the start destination, so a stack of login, otp and password
        // becomes just a fresh login.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(popupTo, true)
            .build()
        navController.navigate(
            R.id.loginFragment, null, navOptions
        )
    }

    private fun navigateToOtpFragment() {
        (navController.currentDestination?.id)?.apply {
            when (this) {
                // OTP is reached only from the login screen.
                R.id.loginFragment -> navigateToDestination(R.id.actionLoginToOtp)
            }
        }
    }

    private fun navigateToPasswordFragment() {
        (navController.currentDestination?.id)?.apply {
            when (this) {
                // Password is reached only from the OTP screen.
                R.id.otpFragment -> navigateToDestination(R.id.actionOtpToPassword)
            }
        }
    }

    private fun navigateToDestination(navId: Int) {
        navController.navigate(navId)
    }

    private fun navigateToSignupSuccess() {
        (navController.currentDestination?.id)?.apply {
            when (this) {
                // Signup success is reached only from the OTP screen.
                R.id.otpFragment -> navigateToDestination(R.id.actionOtpToSignupSuccess)
            }
        }
    }

    private fun finishLogin() {
        // Closes the session before the activity finishes.
        viewModel.closeSso()
        finish()
    }

    private fun initViewModel() {
        viewModel.startSsoActivity(this@SsoLoginActivity)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to super when there is no configuration or when the nav controller cannot go
        // up.
        return appBarConfiguration?.let {
            navController.navigateUp(it) || super.onSupportNavigateUp()
        } ?: super.onSupportNavigateUp()
    }

    override fun onDestroy() {
        viewModel.closeSso()
        super.onDestroy()
    }

    private fun showCrossAppBottomSheet() {
        val bottomSheet = SSOBottomSheetDialogFragment.create("CROSSAPP")
        // The fragment manager tracks the sheet under the tag "crossApp".
        bottomSheet.show(supportFragmentManager, "crossApp")
    }

}
