/*
 * Catches taps on URL spans in a TextView so that links starting with "http" (https included) open
 * in the in-app web page dialog. Other touches, and links with other schemes, go to the default
 * LinkMovementMethod handling.
 */
package ui

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.logging2.RemoteLogger

class UrlLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Maps the touch point from view coordinates to layout coordinates by subtracting
            // padding and adding scroll. For example, a tap at y=120 with 20 top padding and
            // scrollY 300 maps to layout y=400.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off, off, URLSpan::class.java)
            if (link.isNotEmpty()) {
                val url = link[0].url
                val context: Context? = widget.context
                if (url != null && context != null && url.startsWith("http")) {
                    WebPageDialog.showWebPage(widget.context, url, "")
                    return true
                }
            }
        }
        // Any exception from the default handling is logged and the event is reported as consumed.
        return try {
            super.onTouchEvent(widget, buffer, event)
        } catch (e: Exception) {
            RemoteLogger.printException(e)
            true
        }
    }
}
