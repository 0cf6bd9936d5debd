package com.login.nativesso.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.widget.setSafeOnClickListener
import nativesso.R

/**
 * Stand-in for the sign-in SDK's password step (com.login.nativesso, not served here): the id
 * signs in with its password, or the user goes on to reset it.
 */
class SSOPasswordFragment : BaseSSOFragment() {

    override val screenName = "SSOPasswordFragment"

    override val screenType = SSOScreenType.PASSWORD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sso_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.emailOrMobileText).text = viewModel.emailOrMobile
        val passwordEt = view.findViewById<EditText>(R.id.passwordEt)
        prepareEditText(passwordEt)
        view.findViewById<View>(R.id.continueButton).setSafeOnClickListener {
            viewModel.vibrate(it)
            viewModel.loginWithPassword(passwordEt.text.toString())
        }
        view.findViewById<View>(R.id.forgotPasswordButton).setSafeOnClickListener {
            viewModel.vibrate(it)
            viewModel.navigateToScreen(SSOLOGINSCREENS.FORGOT_PASSWORD)
        }
    }
}
