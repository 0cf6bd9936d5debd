/*
 * Shows a URL in a dialog holding a WebView, a toolbar whose back icon dismisses it, a loading
 * view and a retry view. LoadingWebViewClient switches between the loading and retry views as page
 * loads finish or fail. RetryClickListener resets both views and reloads the same URL. A screen
 * event is sent with the URL prefixed by "web/".
 */
package ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.feed.DmpAnalytics
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StyleIds
import app.resources2.ViewIds
import com.ixvevel.np.data.model.analytics.ScreenTemplate

object WebPageDialog {

    fun showWebPage(context: Context, url: String, title: String) {
        val dialog = Dialog(context, StyleIds.dialogTheme)
        val root = View.inflate(context, ResourceIds.webPageLayout, null)

        // The !! assertions mean a layout missing any of these views fails here with a
        // NullPointerException.
        val webView = root.findViewById<WebView>(ViewIds.webView)!!
        val loadingView = root.findViewById<View>(ViewIds.loadingView)!!
        val toolbar = root.findViewById<Toolbar>(ViewIds.toolbar)!!
        toolbar.title = title
        toolbar.setBackgroundColor(Color.DKGRAY)
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(DrawableIds.backIcon)
        toolbar.setNavigationOnClickListener(DismissOnClickListener(dialog))

        // The loading view is shown before loadUrl so it covers the page until onPageFinished or
        // onReceivedError hides it.
        loadingView.visibility = View.VISIBLE
        val retryView = root.findViewById<View>(ViewIds.retryView)!!
        webView.webViewClient = LoadingWebViewClient(loadingView, retryView)
        webView.loadUrl(url)

        retryView.setOnClickListener(RetryClickListener(loadingView, retryView, webView, url))
        dialog.setContentView(root)
        dialog.show()
        DmpAnalytics.sendScreenEvent(context, ScreenTemplate.OTHERS, "web/$url", null)
    }

    class DismissOnClickListener constructor(private val dialog: Dialog?) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog?.dismiss()
        }
    }

    class LoadingWebViewClient(private val loadingView: View, private val retryView: View) : WebViewClient() {
        /**
         * Once set, failed is never cleared in this class, so onPageFinished stops hiding the
         * retry view for the rest of this client's life; RetryClickListener hides it itself before
         * reloading.
         */
        private var failed = false

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingView.visibility = View.INVISIBLE
            if (!failed) retryView.visibility = View.INVISIBLE
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // A null request or a main-frame request marks the load as failed. Errors for
            // subresources do not, though they still show the retry view.
            if (request?.isForMainFrame != false) failed = true
            loadingView.visibility = View.INVISIBLE
            retryView.visibility = View.VISIBLE
        }
    }

    class RetryClickListener constructor(private val loadingView: View, private val retryView: View, private val webView: WebView, private val url: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            loadingView.visibility = View.VISIBLE
            retryView.visibility = View.INVISIBLE
            webView.loadUrl(url)
        }
    }
}
