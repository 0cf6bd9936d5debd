/*
 * Lets the user create a passkey. The button first checks device support through the SDK
 * singleton; if support is missing, it shows an info sheet and stops, and otherwise it asks the
 * SDK to register one. Results come back through a callback. Success shows a toast and tells the
 * host activity when it is an SsoDummyActivity. Failure shows either an already-exists sheet or a
 * toast and also tells that activity, and an SDK error only shows a toast.
 */
package com.login.nativesso.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import app.callbacks.CreatePasskeyCallback
import com.login.nativesso.activity.SsoDummyActivity
import com.login.nativesso.widget.setSafeOnClickListener
import databinding.SsoPasskeyBinding
import sso.passkey.ui.PasskeyInfoSheet
import `in`.til.core.integrations.TILSDKExceptionDto
import app.user.ApiError
import resources.Strings
import app.login2.SdkInstance

class SSOCreatePasskeyFragment : Fragment() {

    /**
     * Assigned in onCreateView, and setupView reads it, so setupView must run only after the view
     * is inflated.
     */
    lateinit var binding: SsoPasskeyBinding

    private fun createPasskey() {
        if (!SdkInstance.instance.isPasskeySupported()) {
            showDialog(
                getString(Strings.sso_passkey_not_supported),
                getString(Strings.sso_passkey_not_supported_on_device),
                getString(Strings.sso_ok)
            )
            return
        }
        SdkInstance.instance.registerPasskey(object : CreatePasskeyCallback {
            override fun onSuccess() {
                Toast.makeText(context, "Passkey created successfully.", Toast.LENGTH_SHORT).show()
                (activity as? SsoDummyActivity)?.onPasskeySuccess()
            }

            // dto may be null; in that case the generic toast is shown and null is passed on to
            // the activity.
            override fun onFailure(dto: ApiError?) {
                // 4040: a passkey already exists on this device
                if (dto?.errorCode == 4040) {
                    showDialog(
                        getString(Strings.sso_passkey_already_exists_on_device),
                        getString(Strings.sso_passkey_already_exists_on_device_msg),
                        getString(Strings.sso_text_okay)
                    )
                } else {
                    Toast.makeText(context, "Error creating passkey.", Toast.LENGTH_SHORT).show()
                }
                (activity as? SsoDummyActivity)?.onPasskeyFailure(dto)
            }

            // Unlike onFailure, this path does not notify the host activity.
            override fun onError(tilsdkExceptionDto: TILSDKExceptionDto) {
                Toast.makeText(context, "Error creating passkey.", Toast.LENGTH_SHORT).show()
            }
        })
    }
    private fun setupView() {
        binding.passkeyDescription.text =
            HtmlCompat.fromHtml(getString(Strings.sso_passkey_description), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Needed so that links in the HTML description respond to taps.
        binding.passkeyDescription.movementMethod = LinkMovementMethod.getInstance()

        binding.btnCreatePasskey.setSafeOnClickListener {
            createPasskey()
        }
    }

    private fun showDialog(title: String, message: String, ctaText: String) {
        // Shown through the parent fragment manager, with this fragment's class name as the tag.
        PasskeyInfoSheet.newInstance(
            title,
            message,
            ctaText
        ).show(parentFragmentManager, "SSOCreatePasskeyFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded, and the inflated binding root becomes the view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SsoPasskeyBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    companion object
}
