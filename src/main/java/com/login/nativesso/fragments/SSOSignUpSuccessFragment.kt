/*
 * Runs the sign-up completion form. It prefills the names from the view model's session and
 * enables the continue button only while the view model accepts the four field values. Continue
 * submits the sign-up, or verifies the OTP once otpSentLiveData is true, and the "later" view
 * skips to the FINISH screen. The binding lives only between onCreateView and onDestroyView.
 * onViewCreated must fill the fields, then attach the watchers, then observe the OTP status.
 */
package com.login.nativesso.fragments

import databinding.SignUpSuccessBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.widget.setSafeOnClickListener
import app.sso.SsoInputValidator.Validator.textOrEmpty
import res.Strings

internal class SSOSignUpSuccessFragment : BaseSSOFragment() {

    /**
     * Non-null only while the view exists; every use goes through binding?.let, so callbacks
     * arriving after onDestroyView do nothing.
     */
    private var binding: SignUpSuccessBinding? = null

    /**
     * The OTP field gets no watcher, so typing the OTP never changes whether the continue button
     * is enabled.
     */
    private fun addTextWatchers(binding: SignUpSuccessBinding) {
        binding.firstNameEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateContinueButton()
            }
        })

        binding.lastNameEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateContinueButton()
            }
        })

        binding.phoneNumberEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateContinueButton()
            }
        })

        binding.passwordEt.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateContinueButton()
            }
        })

        binding.continueButton.setSafeOnClickListener {
            onContinueClicked(it)
        }

        // Skips the form entirely: no event is tracked and neither signUp nor OTP verification is
        // called.
        binding.laterView.setSafeOnClickListener {
            viewModel.vibrate(it)
            viewModel.navigateToScreen(SSOLOGINSCREENS.FINISH)
        }
    }

    /**
     * Runs after each edit to first name, last name, phone or password; the button stays as it is until one
     * of them changes.
     */
    private fun updateContinueButton() {
        binding?.let {
            val firstName = it.firstNameEt.text.toString()
            val lastname = it.lastNameEt.text.toString()
            val phoneNumber = it.phoneNumberEt.text.toString()
            val password = it.passwordEt.text.toString()

            // The validation rules are in viewModel.isSignUpFormValid; this method only copies its
            // verdict onto the button.
            it.continueButton.isEnabled =
                viewModel.isSignUpFormValid(firstName, lastname, phoneNumber, password)
        }
    }

    private fun onContinueClicked(view: View) {
        viewModel.vibrate(view)
        // Comparing with true treats a null, not-yet-set value as false, so the first press goes
        // to submitSignUp.
        if (viewModel.otpSentLiveData.value == true) {
            binding?.let { verifyMobileOtp(it) }
        } else {
            binding?.let { submitSignUp(it) }
        }
    }

    private fun observeOtpSentStatus() {
        // Only a true value does anything, so a later false leaves the OTP field shown and the
        // button still labelled verifyOtp.
        viewModel.otpSentLiveData.observe(viewLifecycleOwner, Observer { otpSent ->
            if (otpSent) {
                binding?.let {
                    // OTP has been sent; show the OTP field and change button text
                    it.otpLayout.visibility = View.VISIBLE
                    it.continueButton.text = getString(Strings.verifyOtp)
                }
            }
        })
    }

    private fun bindUserInfo(binding: SignUpSuccessBinding) {
        // Load business logo via the view model
        viewModel.loadLogo(binding.businessLogo)

        binding.emailOrMobileTv.text = viewModel.emailOrMobile

        // Set existing profile data if available
        binding.firstNameEt.setText(viewModel.session?.firstName.textOrEmpty())
        binding.lastNameEt.setText(viewModel.session?.lastName.textOrEmpty())
    }

    /**
     * Sends the raw, untrimmed field text, and tracks CONTINUE before the sign-up call starts.
     */
    private fun submitSignUp(binding: SignUpSuccessBinding) {
        val firstName = binding.firstNameEt.text.toString()
        val lastname = binding.lastNameEt.text.toString()
        val phoneNumber = binding.phoneNumberEt.text.toString()
        val password = binding.passwordEt.text.toString()

        trackEvent(SSOEventType.CONTINUE)
        viewModel.signUp(firstName, lastname, phoneNumber, password)
    }

    private fun verifyMobileOtp(binding: SignUpSuccessBinding) {
        val phoneNumber = binding.phoneNumberEt.text.toString()
        val otp = binding.otpEt.text.toString()

        trackEvent(SSOEventType.VERIFY_MOBILE)
        // The OTP goes first and the phone second. The phone is reread from the field, so editing
        // it after the OTP was sent verifies against the new number.
        viewModel.verifyAddMobileOtp(otp,phoneNumber)
    }

    override val screenName: String get() {
        return "SSOSignUpSuccessFragment"
    }

    override val screenType: SSOScreenType get() {
        return SSOScreenType.SIGNUP
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        binding = SignUpSuccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefill runs before the watchers are attached, so the setText calls in bindUserInfo do
        // not run updateContinueButton.
        binding?.let {
            bindUserInfo(it)
            addTextWatchers(it)
        }
        // Tied to viewLifecycleOwner, so it stops with the view. On a recreated view, LiveData
        // replays a current true value and the OTP field appears at once.
        observeOtpSentStatus()
    }

}
