/*
 * Exposes onActionTaken and dismiss to WebView JavaScript through @JavascriptInterface, passing
 * each string, possibly null, straight to the callback's onClick or onDismiss.
 */
package inapp

import android.webkit.JavascriptInterface
import events.JavascriptCallback

class JsBridge(
    private val webViewListner: JavascriptCallback
) {


    @JavascriptInterface
    fun onActionTaken(data: String?) {
        webViewListner.onClick(data)
    }

    @JavascriptInterface
    fun dismiss(data: String?) {
        webViewListner.onDismiss(data)
    }
}
