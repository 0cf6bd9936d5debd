/*
 * Base for the login screens. It shares one SSOLoginActivityViewModel with the host activity and
 * routes logging, screen tracking, keyboard handling and theme colours through it, tagged with the
 * screenName and screenType that each subclass supplies. Lifecycle hooks log creation and view
 * teardown. They report the screen as shown once the view exists, and again on every resume.
 */
package com.login.nativesso.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.login.nativesso.model.event.SSOEventType
import com.login.nativesso.model.event.SSOScreenType
import com.login.nativesso.viewmodels.SSOLoginActivityViewModel
import resources.Colors

abstract class BaseSSOFragment : Fragment() {

    abstract val screenName: String

    abstract val screenType: SSOScreenType

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same instance.
     */
    val viewModel: SSOLoginActivityViewModel by activityViewModels()

    private fun resolveColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(requireContext(), colorRes)
    }

    /**
     * Global-session mode swaps in the _global palette; for example, an error with the global
     * session on resolves sso_error_global.
     */
    fun getMessageColor(isError: Boolean): Int = resolveColor(
        if (viewModel.isGlobalSessionEnabled())
            if (isError) Colors.sso_error_global else Colors.sso_text_global
        else
            if (isError) Colors.sso_error else Colors.sso_text
    )

    fun reportView(view: View) {
        viewModel.hideKeyboard(requireContext(), view)
    }

    protected fun logMessage(message: String) {
        viewModel.logMessageWithTag(screenName, message)
    }

    protected fun trackEvent(eventType: SSOEventType) {
        viewModel.trackScreenEvent(screenType, eventType)
    }

    fun prepareEditText(editText: EditText) {
        // Focus goes to the field first so that the keyboard opens for it.
        editText.requestFocus()
        viewModel.showKeyboard(requireContext(), editText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logMessage("inside onCreate")
    }

    override fun onResume() {
        super.onResume()
        viewModel.showScreen(screenType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logMessage("inside onViewCreated")
        viewModel.showScreen(screenType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logMessage("inside onDestroyView")
    }

}
