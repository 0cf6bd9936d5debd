/*
 * Extension helpers that wrap a click lambda in a SafeClickListener and install it, one on a
 * TextInputLayout's end icon and one on any View.
 */
package com.login.nativesso.widget

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.login.nativesso.widget.SafeClickListener

fun TextInputLayout.setEndIconSafeOnClickListener(onSafeClick: (View) -> Unit) {
    // The lambda hands its View argument to onSafeClick unchanged.
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setEndIconOnClickListener(safeClickListener)
}

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
