package callback

import `in`.til.core.integrations.TILSDKExceptionDto

/**
 * Told once the caller-id sign-in SDK is ready to offer its login, or that it failed to start.
 */
interface TruecallerCallback {
    fun onTruecallerReady()
    fun onError(exception: TILSDKExceptionDto)
}
