package com.login.nativesso.fragments

import databinding.FragmentDeletePasskeyBottomsheetBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.login.nativesso.widget.setSafeOnClickListener
import sso.passkey.ui.PasskeyDeleteListener

/**
 * Bottom sheet that confirms deletion of a passkey.
 *
 * Lifecycle: Host calls [newInstance] to build the dialog and [setDeletePasskeyClickListener]
 * to receive the final result. On user action (delete / not now / close) the dialog is dismissed.
 */
class SSODeletePasskeyBottomsheet : BottomSheetDialogFragment() {

    // -----------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------

    private val binding by lazy { FragmentDeletePasskeyBottomsheetBinding.inflate(layoutInflater) }
    /**
     * Kept only in memory, not in the arguments, so a sheet the framework recreates has no
     * listener until the host calls setDeletePasskeyClickListener again.
     */
    private var deleteListener: PasskeyDeleteListener? = null
    private var passkeyUiData: String? = null

    // -----------------------------------------------------------------
    // Fragment lifecycle
    // -----------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read from the arguments rather than a constructor parameter because the arguments bundle
        // survives recreation of the fragment.
        passkeyUiData = arguments?.getString(PASSKEY_UI_BUNDLE_KEY)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    // -----------------------------------------------------------------
    // Public API
    // -----------------------------------------------------------------

    /** Registers a listener that is called when the user confirms passkey deletion. */
    fun setDeletePasskeyClickListener(deletePasskeyClickListener: PasskeyDeleteListener) {
        deleteListener = deletePasskeyClickListener
    }

    // -----------------------------------------------------------------
    // Click binding
    // -----------------------------------------------------------------

    private fun bindClickListeners() {
        // Only the delete button reports a result; "not now" and close just dismiss without
        // calling the listener.
        binding.btnDeletePasskey.setSafeOnClickListener { handleDeleteResult(true) }
        binding.btnNotNow.setSafeOnClickListener { handleDeleteResult(false) }
        binding.btnClose.setSafeOnClickListener { handleDeleteResult(false) }
    }

    // -----------------------------------------------------------------
    // Result handling
    // -----------------------------------------------------------------

    /** Propagates the result to the [deleteListener] and dismisses the sheet. */
    private fun handleDeleteResult(isDeleted: Boolean) {
        if (isDeleted) {
            // With no listener or no passkey data, confirming only dismisses the sheet and reports
            // nothing.
            passkeyUiData?.let { deleteListener?.onDelete(it) }
        }
        // Allows dismissal after the host state is saved, where a plain dismiss() would throw
        // IllegalStateException.
        dismissAllowingStateLoss()
    }

    // -----------------------------------------------------------------
    // Companion
    // -----------------------------------------------------------------

    companion object {
        private const val PASSKEY_UI_BUNDLE_KEY = "SSODeletePasskeyBottomsheetbundle_key_scrip_edit_ui_data"

        /**
         * Creates a new instance of [SSODeletePasskeyBottomsheet] with the given [passkeyDeleteUiModel].
         *
         * @param passkeyDeleteUiModel Model contains UI info about the passkey to be deleted.
         */
        fun newInstance(
            passkeyDeleteUiModel: String
        ): SSODeletePasskeyBottomsheet {
            return SSODeletePasskeyBottomsheet().apply {
                // The passkey data travels in the arguments so it is restored when the framework
                // rebuilds the fragment.
                arguments = bundleOf(PASSKEY_UI_BUNDLE_KEY to passkeyDeleteUiModel)
            }
        }
    }
}
