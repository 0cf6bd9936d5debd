package com.login.nativesso.fragments

import databinding.FragmentSsoForgotPasswordBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.widget.setSafeOnClickListener

/**
 * Screen where the user enters the OTP they received and sets a new
 * password. Field validation and submission are delegated to the
 * login view model.
 */
class SSOForgotPasswordFragment : BaseSSOFragment() {

    override val screenType = SSOScreenType.FORGOT_PASSWORD

    override val screenName = "SSOForgotPasswordFragment"

    private var binding: FragmentSsoForgotPasswordBinding? = null

    // -----------------------------------------------------------------
    // Fragment lifecycle
    // -----------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSsoForgotPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the OTP field is prepared again after
        // returning from the background.
        binding?.otpEt?.let { prepareEditText(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here and every later access
        // goes through a null check.
        binding = null
    }

    // -----------------------------------------------------------------
    // Setup
    // -----------------------------------------------------------------

    private fun setupView() {
        binding?.let {
            bindHeader(it)
            setupListeners(it)
        }
        // Called from onViewCreated, so a new OTP is requested each time the view is recreated,
        // not once per fragment.
        loadData()
    }

    private fun bindHeader(binding: FragmentSsoForgotPasswordBinding) {
        viewModel.loadLogo(binding.businessLogo)
        binding.emailOrMobileText.setText(viewModel.getEmailOrMobile())
    }

    /** Loads initial data required for the screen. */
    private fun loadData() {
        viewModel.requestForgotPasswordOtp()
    }

    // -----------------------------------------------------------------
    // Listeners
    // -----------------------------------------------------------------

    private fun setupListeners(binding: FragmentSsoForgotPasswordBinding) {
        // Watch OTP, new password and confirm-password fields
        binding.otpEt.addTextChangedListener(afterTextChanged = { onFieldChanged() })
        // All three fields share one validation, so the button state always reflects the three
        // values together.
        binding.passwordEt.addTextChangedListener(afterTextChanged = { onFieldChanged() })
        binding.confirmPasswordEt.addTextChangedListener(afterTextChanged = { onFieldChanged() })

        // Allow user to go back to login screen
        binding.changeText.setSafeOnClickListener { onBackToLogin(it) }
        // The text and the icon both lead back to the login screen.
        binding.changeImage.setSafeOnClickListener { onBackToLogin(it) }

        // Click on continue button
        binding.continueButton.setSafeOnClickListener { submitForm(binding, it) }
    }

    // -----------------------------------------------------------------
    // User interactions
    // -----------------------------------------------------------------

    /**
     * Validates current form inputs and enables/disables the continue button accordingly.
     * Invoked after every text change in any input field.
     */
    private fun onFieldChanged() {
        // Returns early if the view has already been destroyed.
        val binding = this.binding ?: return
        val otp = binding.otpEt.text.toString()
        val newPassword = binding.passwordEt.text.toString()
        val confirmPassword = binding.confirmPasswordEt.text.toString()
        // Not called during setup, so the button keeps its layout default until the first edit.
        binding.continueButton.isEnabled = viewModel.areFieldsValid(otp, newPassword, confirmPassword)
    }

    private fun onBackToLogin(view: View) {
        viewModel.vibrate(view)
        viewModel.navigateToScreen(SSOLOGINSCREENS.LOGIN_FRAGMENT)
    }

    /**
     * Collects current field values and performs password reset.
     */
    private fun submitForm(binding: FragmentSsoForgotPasswordBinding, view: View) {
        viewModel.vibrate(view)
        val otp = binding.otpEt.text.toString()
        val newPassword = binding.passwordEt.text.toString()
        val confirmPassword = binding.confirmPasswordEt.text.toString()

        // Values are read again at click time instead of reusing those seen by the text watchers.
        viewModel.resetPassword(otp, newPassword, confirmPassword)
    }
}
