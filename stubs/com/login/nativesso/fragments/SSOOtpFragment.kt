package com.login.nativesso.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.widget.setSafeOnClickListener
import nativesso.R

/**
 * Stand-in for the sign-in SDK's OTP step (com.login.nativesso, not served here): the code sent to
 * the id signs in, or the user goes on to the password step.
 */
class SSOOtpFragment : BaseSSOFragment() {

    override val screenName = "SSOOtpFragment"

    override val screenType = SSOScreenType.VERIFY_OTP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sso_otp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.emailOrMobileText).text = viewModel.emailOrMobile
        val otpEt = view.findViewById<EditText>(R.id.otpEt)
        prepareEditText(otpEt)
        view.findViewById<View>(R.id.continueButton).setSafeOnClickListener {
            viewModel.vibrate(it)
            trackEvent(SSOEventType.CONTINUE)
            viewModel.verifyLoginOtp(otpEt.text.toString())
        }
        view.findViewById<View>(R.id.passwordLink).setSafeOnClickListener {
            viewModel.vibrate(it)
            viewModel.navigateToScreen(SSOLOGINSCREENS.PASSWORD_FRAGMENT)
        }
    }
}
