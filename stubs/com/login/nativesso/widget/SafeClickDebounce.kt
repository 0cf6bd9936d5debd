package com.login.nativesso.widget

import android.os.SystemClock
import android.view.View

/**
 * Stand-in for the native SSO sign-in SDK (com.login.nativesso, not served here): a click listener that passes on a click only when the one before it is at least
 * [interval] milliseconds old, so a double tap acts once.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    constructor(onSafeClick: (View) -> Unit) : this(1000L, onSafeClick)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
