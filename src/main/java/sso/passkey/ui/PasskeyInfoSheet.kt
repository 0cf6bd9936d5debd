/*
 * Shows a bottom sheet with a title, a message and one button that dismisses it. newInstance packs
 * the three strings into the fragment arguments. onCreateView reads them back into fields, falling
 * back to empty text when an argument is missing. onViewCreated then writes those fields into the
 * inflated views, and onStart forces the sheet fully expanded with the collapsed state skipped.
 */
package sso.passkey.ui

import databinding.PasskeyInfoSheetBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PasskeyInfoSheet : BottomSheetDialogFragment() {

    companion object {
        private val TAG = PasskeyInfoSheet::class.simpleName
        /**
         * Each key is prefixed with the class simple name, which keeps these argument keys apart
         * from plain keys such as "bundle_key_title".
         */
        val KEY_TITLE = TAG + "bundle_key_title"
        val KEY_MESSAGE = TAG + "bundle_key_message"
        val KEY_TEXT_CTA = TAG + "bundle_key_text_cta"

        fun newInstance(title: String, message: String, textCta: String) = PasskeyInfoSheet()
            .apply {
                this.arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putString(KEY_TEXT_CTA, textCta)
                }
            }
    }

    private lateinit var binding: PasskeyInfoSheetBinding
    private var title: String = ""
    private var message: String = ""
    private var textCta: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PasskeyInfoSheetBinding.inflate(inflater, container, false)
        // The fields are filled here because onViewCreated runs after onCreateView, and
        // bindContent reads these fields there.
        title = arguments?.getString(KEY_TITLE).orEmpty()
        message = arguments?.getString(KEY_MESSAGE).orEmpty()
        textCta = arguments?.getString(KEY_TEXT_CTA).orEmpty()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, and onStart
        // runs after that dialog exists.
        val sheet = (dialog as BottomSheetDialog).behavior
        sheet.setSkipCollapsed(true)
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    private fun bindContent() {
        binding.titleText.text = title
        binding.messageText.text = message
        binding.ctaButton.text = textCta
        binding.ctaButton.setOnClickListener {
            // Dismissing while allowing state loss lets the tap close the sheet even after the
            // host's state has been saved.
            dismissAllowingStateLoss()
        }
    }

}
