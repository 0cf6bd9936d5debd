package com.login.nativesso.fragments

import databinding.FragmentSsoForgotPasswordSuccessBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.login.nativesso.model.entities.SSOLOGINSCREENS
import com.login.nativesso.model.event.SSOScreenType

/**
 * Confirmation screen displayed after the user has
 * successfully reset their password.
 */
class SSOForgotPasswordSuccessFragment : BaseSSOFragment() {

    override val screenType = SSOScreenType.FORGOT_PASSWORD_SUCCESS

    override val screenName = "SSOForgotPasswordSuccessFragment"

    // Using nullable binding property to avoid binding leaks
    private var binding: FragmentSsoForgotPasswordSuccessBinding? = null

    // -----------------------------------------------------------------
    // Fragment lifecycle overrides
    // -----------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSsoForgotPasswordSuccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    // Release the binding together with the view
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The binding is set in onCreateView, so it is non-null when the listener is bound here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListener()
    }

    // -----------------------------------------------------------------
    // Click binding
    // -----------------------------------------------------------------

    private fun bindClickListener() {
        // Uses plain setOnClickListener, unlike the other screens, so every tap vibrates and
        // navigates.
        binding?.backToLoginButton?.setOnClickListener { onBackToLoginClicked(it) }
    }

    // --------------------------------------------------------------
    // Click handling
    // --------------------------------------------------------------

    /**
     * Returns to the login screen when the button is tapped.
     */
    private fun onBackToLoginClicked(view: View) {
        viewModel.vibrate(view)
        // Goes to the login screen rather than back to the forgot-password screen.
        viewModel.navigateToScreen(SSOLOGINSCREENS.LOGIN_FRAGMENT)
    }
}
