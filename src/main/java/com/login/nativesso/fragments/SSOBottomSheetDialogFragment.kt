/*
 * Shows the cross-app login sheet. It inflates only for the CROSSAPP type, fills the continue
 * button with the user's display name, and wires three buttons to the shared activity view model.
 * Close and skip both track their event, vibrate, post CROSS_LOGIN_DISMISS and dismiss the sheet.
 * Continue tracks, vibrates and asks the view model to log in with the global session, leaving the
 * sheet open. On view creation it sets the login type to CROSS_LOGIN and reports the
 * CROSS_APP_LOGIN screen.
 */
package com.login.nativesso.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOLoginType
import com.login.nativesso.model.event.SSOMessageType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.viewmodels.SSOLoginActivityViewModel
import com.login.nativesso.widget.setSafeOnClickListener
import databinding.SsoBottomSheetBinding
import resources.Strings

/**
 * Only a loginType of "CROSSAPP" produces a view; the value comes from the constructor or from
 * create(), and travels in the arguments so a sheet the framework recreates keeps it.
 */
class SSOBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    constructor(loginType: String) : this() {
        arguments = bundleOf("loginType" to loginType)
    }

    /**
     * Empty string when the arguments or the key are missing, which makes onCreateView return no
     * view.
     */
    private val loginType: String get() = arguments?.getString("loginType").orEmpty()

    /**
     * Set only in onCreateView's CROSSAPP branch. The framework calls onViewCreated only for a
     * non-null view, so setupSummaryText and setupClickListeners never see it unset.
     */
    private lateinit var binding: SsoBottomSheetBinding

    private val viewModel: SSOLoginActivityViewModel by activityViewModels()

    private fun trackEvent(eventType: SSOEventType) {
        viewModel.trackScreenEvent(SSOScreenType.CROSS_APP_LOGIN, eventType)
    }

    private fun setupSummaryText() {
        val summaryText = getString(Strings.sso_continue_as)
        val userName = viewModel.getUserDisplayName()

        // Bold from the inserted user name to the end of the text
        val startIndex = summaryText.indexOf("<userName>")
        // The index comes from the template, which works because the text before the placeholder
        // is unchanged by the replacement. For example, "Continue as <userName>" with "Ann" gives
        // index 12 and bolds characters 12 to 15 of "Continue as Ann".
        val spannableString = SpannableString(summaryText.replace("<userName>", userName))
        spannableString.setSpan(StyleSpan(Typeface.BOLD), startIndex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.continueButton.text = spannableString
    }

    companion object Factory {
        fun create(loginType: String): SSOBottomSheetDialogFragment {
            return SSOBottomSheetDialogFragment(loginType)
        }
    }

    private fun setupClickListeners() {
        binding.closeIcon.setSafeOnClickListener {
            trackEvent(SSOEventType.DISMISS)
            viewModel.vibrate(it)
            viewModel.postMessage(SSOMessageType.CROSS_LOGIN_DISMISS)
            this.dismiss()
        }

        binding.continueButton.setSafeOnClickListener {
            trackEvent(SSOEventType.CONTINUE)
            viewModel.vibrate(it)
            viewModel.loginWithGlobalSession()
        }

        binding.skipCrossApp.setSafeOnClickListener {
            trackEvent(SSOEventType.SKIP)
            viewModel.vibrate(it)
            viewModel.postMessage(SSOMessageType.CROSS_LOGIN_DISMISS)
            this.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when (loginType) {
            "CROSSAPP" -> {
                binding = SsoBottomSheetBinding.inflate(layoutInflater)
                binding.root
            }

            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        // Also reported in onViewCreated, so the first display reports the screen twice and each
        // later resume reports it once more.
        viewModel.showScreen(SSOScreenType.CROSS_APP_LOGIN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSummaryText()
        setupClickListeners()
        viewModel.setLoginType(SSOLoginType.CROSS_LOGIN)
        viewModel.showScreen(SSOScreenType.CROSS_APP_LOGIN)
    }

}
