/*
 * Holds a short-duration toast helper and a log function whose empty body discards every message.
 */
package com.fentatro.dorlavia.npdesignkitcomponent.utils

import android.content.Context
import android.widget.Toast

object NpViewUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun log(message: String) {
    }

    private const val TAG = "NpDesignKit"
}
