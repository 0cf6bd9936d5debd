/*
 * Handles SMS Retriever broadcasts and passes the first six-digit run in the retrieved message to
 * a listener, or null if there is none. A TIMEOUT status calls onTimeout instead. Other status
 * codes, other actions and missing extras return silently without notifying the listener. A
 * listener must be set through setOtpReceiveListener before the broadcast arrives, or the result
 * is dropped.
 */
package com.login.nativesso.receiver

import app.sso.Logger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SSOSmsBroadcastReceiver : BroadcastReceiver() {

    interface OtpReceiveListener {
        fun onOtpReceived(otp: String?)
        fun onTimeout()
    }

    private var otpReceiveListener: OtpReceiveListener? = null

    private fun logDebug(msg: String) {
        Logger.logDebugWithTag("SSOSmsBroadcastReceiver", msg)
    }

    private fun deliverOtp(otp: String?) {
        otpReceiveListener?.onOtpReceived(otp)
    }

    fun setOtpReceiveListener(listener: OtpReceiveListener?) {
        otpReceiveListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        logDebug("on Receive with ${intent.action}")

        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return

        val extras = intent.extras ?: return
        // A missing or non-Status extra ends handling without calling either listener method.
        val status = extras[SmsRetriever.EXTRA_STATUS] as? Status ?: return

        logDebug("inside SMS_RETRIEVED case with ${status.statusCode}")

        when (status.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                logDebug("inside message with ${intent.action}")
                // A missing message returns without notifying the listener, unlike a message with
                // no digits, which delivers null.
                val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as? String ?: return
                // There are no word boundaries, so "Code 1234567" yields "123456": the first six
                // digits of the longer run.
                val matcher = Pattern.compile("(\\d{6})").matcher(message)
                if (matcher.find()) {
                    deliverOtp(matcher.group(0))
                } else {
                    deliverOtp(null)
                }
            }
            CommonStatusCodes.TIMEOUT -> {
                otpReceiveListener?.onTimeout()
            }
        }
    }
}
