/*
 * Lists the user's passkeys from the SDK and lets the user create or delete them. onViewCreated
 * wires the create button, builds the adapter and starts the first load. Every successful create
 * or delete triggers a fresh load instead of editing rows locally. Deletion goes through a
 * confirmation sheet whose callback calls deletePasskey. A shared loading view is shown while a
 * list or delete request runs. An error banner replaces the list when loading fails or returns
 * nothing.
 */
package sso.passkey.ui

import app.callbacks.AnalyticsCallback
import app.callbacks.CreatePasskeyCallback
import app.callbacks.DeletePasskeyListener
import app.callbacks.GetPasskeyListListener
import databinding.PasskeyListBinding
import registry.CallbackRegistry
import app.login2.SdkInstance
import app.user.ApiError
import model.PasskeyInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.login.nativesso.fragments.SSODeletePasskeyBottomsheet
import `in`.til.core.integrations.TILSDKExceptionDto
import x6.Strings
import sso.passkey.ui.PasskeyListAdapter

class PasskeyListFragment : Fragment() {

    companion object {}
    lateinit var binding: PasskeyListBinding
    private lateinit var adapter: PasskeyListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates through the fragment's own layoutInflater without the container, so the root is
        // not attached here.
        binding = PasskeyListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.createButton.setOnClickListener {
            // The analytics callback is looked up by key on each click, and the safe cast skips
            // tracking without failing when the entry is missing or of another type.
            val callback = CallbackRegistry.get("SSOPasskeyListCb") as? AnalyticsCallback
            callback?.trackEvent("CREATE_PASSKEY", "CLICK")
            createPasskey()
        }
        // The adapter must exist before loadPasskeys, because the list callback writes into the
        // lateinit adapter.
        setupAdapter()
        loadPasskeys()
    }

    private fun createPasskey() {
        // Unsupported devices get an info sheet and no registration attempt.
        if (!SdkInstance.getInstance().isPasskeySupported) {
            val title = getString(Strings.sso_passkey_not_supported)
            val message = getString(Strings.sso_passkey_not_supported_on_device)
            val ctaText = getString(Strings.sso_ok)
            showInfoSheet(title, message, ctaText)
            return
        }

        SdkInstance.getInstance().registerPasskey(
            object : CreatePasskeyCallback {
                override fun onSuccess() {
                    Toast.makeText(context, "Passkey created successfully.", Toast.LENGTH_SHORT)
                        .show()
                    loadPasskeys()
                }

                override fun onFailure(ssoResponse: ApiError?) {
                    // Code 4040 shows the sheet built from the passkeyExists strings, while any
                    // other code or a null response only shows a generic toast.
                    when (ssoResponse?.errorCode) {
                        4040 -> {
                            val title = getString(Strings.passkeyExistsTitle)
                            val message = getString(Strings.passkeyExistsMessage)
                            val ctaText = getString(Strings.sso_text_okay)
                            showInfoSheet(title, message, ctaText)
                        }

                        else -> Toast.makeText(
                            context, "Error creating passkey.", Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(exception: TILSDKExceptionDto?) {}
            })
    }

    private fun deletePasskey(passkeyId: String) {
        // onSuccess and onError both hide the loading view again once the delete request ends.
        setLoadingVisible(true)
        SdkInstance.getInstance().deletePasskey(
            passkeyId,
            object : DeletePasskeyListener {
                override fun onSuccess() {
                    setLoadingVisible(false)
                    loadPasskeys()
                }

                override fun onError(ssoResponse: ApiError?) {
                    setLoadingVisible(false)
                    Toast.makeText(context, "Error deleting passkey.", Toast.LENGTH_SHORT).show()
                }

                fun onException(exception: TILSDKExceptionDto?) {
                    setLoadingVisible(false)
                    Toast.makeText(context, "Error deleting passkey.", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun loadPasskeys() {
        setLoadingVisible(true)
        SdkInstance.getInstance().getPasskeyList(
            object : GetPasskeyListListener {
                override fun onPasskeyList(list: java.util.ArrayList<PasskeyInfo>?) {
                    setLoadingVisible(false)
                    // A null or empty list clears the adapter and shows the empty-state banner. A
                    // non-empty list hides the banner, which may still be showing from an earlier
                    // load.
                    if (!list.isNullOrEmpty()) {
                        binding.clError.visibility = View.GONE
                        adapter.submitItems(list)
                    } else {
                        // Submitting an empty list removes rows left from a previous load, for
                        // example the last row after that passkey was deleted and the reload came
                        // back empty.
                        adapter.submitItems(arrayListOf())
                        showErrorBanner(
                            "No passkeys available",
                            "Create a passkey to log in using face, fingerprint or device PIN/pattern."
                        )
                    }
                }

                // On error, the rows the adapter already holds stay in place and the banner is
                // shown over them.
                override fun onError(ssoResponse: ApiError?) {
                    setLoadingVisible(false)
                    showErrorBanner(
                        "Something went wrong",
                        "Please try again later."
                    )
                }

                fun onException(exception: TILSDKExceptionDto?) {}
            })
    }

    private fun setLoadingVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        binding.loadingView.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun setupAdapter() {
        adapter = PasskeyListAdapter(binding.root.context)
        binding.passkeyList.adapter = adapter
        adapter.setOnItemClickListener(object : PasskeyListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, model: PasskeyInfo) {
                val callback = CallbackRegistry.get("SSOPasskeyListCb") as? AnalyticsCallback
                callback?.trackEvent("DELETE_PASSKEY", "CLICK")
                // The delete click is tracked even when passkeyId is null, but only items with an
                // id open the delete sheet.
                model.passkeyId?.let { id ->
                    showDeleteSheet(id)
                }
            }
        })
    }

    private fun showDeleteSheet(id: String) {
        val bottomSheet = SSODeletePasskeyBottomsheet.newInstance(id)
        // The sheet reports the id to delete, which goes straight to deletePasskey.
        bottomSheet.setDeletePasskeyClickListener { passkeyId -> deletePasskey(passkeyId) }
        // Shown on the parent fragment manager under the same tag that showInfoSheet uses.
        bottomSheet.show(parentFragmentManager, "SSOPasskeyListFragment")
    }

    private fun showErrorBanner(title: String, msg: String) {
        binding.errorTitle.text = title
        binding.errorMessage.text = msg
        // The banner stays visible until a later non-empty load hides it.
        binding.clError.visibility = View.VISIBLE
    }

    private fun showInfoSheet(t: String, m: String, cta: String) {
        PasskeyInfoSheet.newInstance(t, m, cta).show(parentFragmentManager, "SSOPasskeyListFragment")
    }

}
