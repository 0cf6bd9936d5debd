package util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import callback.TruecallerCallback
import com.truecaller.android.sdk.oAuth.TcOAuthCallback
import com.truecaller.android.sdk.oAuth.TcSdk
import com.truecaller.android.sdk.oAuth.TcSdkOptions
import `in`.til.core.integrations.TILSDKExceptionDto

/**
 * Starts the caller-id sign-in SDK for the login screen and tells whether its login can be offered.
 */
object UrlBuilder {

    private const val NOT_USABLE_ERROR = 4027

    private var initialised = false

    /** The SDK needs an activity; any other context, or a failing start, is reported to onError. */
    fun init(context: Context, callback: TruecallerCallback) {
        val activity = context as? FragmentActivity
        if (activity == null) {
            callback.onError(TILSDKExceptionDto(NOT_USABLE_ERROR, "TRUECALLER_NOT_USABLE_ERROR"))
            return
        }
        try {
            TcSdk.init(TcSdkOptions.Builder(activity, object : TcOAuthCallback {}).build())
            initialised = true
        } catch (e: RuntimeException) {
            initialised = false
            callback.onError(TILSDKExceptionDto(NOT_USABLE_ERROR, e.message ?: "TRUECALLER_NOT_USABLE_ERROR"))
            return
        }
        callback.onTruecallerReady()
    }

    fun isTruecallerUsable(): Boolean = initialised && TcSdk.getInstance().isOAuthFlowUsable
}
