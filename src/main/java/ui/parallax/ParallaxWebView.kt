/*
 * Renders the item's HTML script in a ContentWebView inside an inner FrameLayout that is shifted
 * vertically as the screen scrolls. setupContent wraps the script in a viewport tag and a centred
 * div, then loadHtml enables third-party cookies, configures the web view and loads the markup.
 * Only when that does not throw is the layout added at the parent's measured height and handed to
 * the visibility checker. translateListener.doTranslate runs on every scroll change and when a
 * page finishes loading. Link taps open other activities through intents instead of navigating the
 * web view, and release and destroy both tear the web view down.
 */
package ui.parallax

import ads.response.ContentWebView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import app.net.StringUtils

import com.ixvevel.colombia.android.internal.Log
import com.ixvevel.colombia.android.internal.Utils.VisibilityTracker

internal class ParallaxWebView(
    context: Context,
    visibilityChecker: VisibilityTracker.TimeElapsedChecker,
    translateListener: TranslateListener
) : BaseParallaxView(context, visibilityChecker, translateListener) {

    // Consumes move events so the web view itself does not scroll.
    private class MoveTouchListener : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            // Down and up events still pass through, so taps reach the web content while drags are
            // consumed.
            return event.action == MotionEvent.ACTION_MOVE
        }
    }

    private class TranslatingWebViewClient(
        private val translateListener: TranslateListener
    ) :
        WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The translation is recomputed once the page has loaded, as well as on scroll.
            translateListener.doTranslate()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            if (!StringUtils.isEmpty(url)) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                if (url.startsWith("tel:")) {
                    try {
                        val callIntent = Intent(Intent.ACTION_DIAL)
                        callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        callIntent.data = Uri.parse(url)
                        view!!.context.startActivity(callIntent)
                    } catch (e: Exception) {
                        Log.debug("Col:aos:7.3.0", "tel:", e)
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                        if (view!!.context !is Activity) {
                            // If this is not an activity context (context of the activity)
                            // then we need to tell the intent to find a suitable place to start
                            // the new activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        Log.debug("Col:aos:7.3.0", "", e)
                    }
                }

            }

            // Always returning true means the web view never navigates itself: non-empty URLs go
            // to an external activity, empty ones are dropped, and startActivity failures are only
            // logged.
            return true
        }
    }

    private class PlainChromeClient : WebChromeClient()


    private companion object {
        fun translateOnScroll(translateListener: TranslateListener) {
            translateListener.doTranslate()
        }

    }

    /**
     * Created with the view, unlike parentLayout, so destroy and release can run even if
     * setupContent never did.
     */
    private val webView = ContentWebView(context)

    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        translateOnScroll(translateListener)
    }

    private lateinit var parentLayout: FrameLayout

    override fun release() {
        // Release is a full teardown, so the web view cannot be reused afterwards.
        destroy()
    }

    override fun applyTranslation(move: Int) {
        // Example: move 120 with parentScreenY 300 gives translationY 180.
        parentLayout.translationY = -move.toFloat() + parentScreenY
    }

    private var destroyed = false

    private var scrollListenerDetached = false

    override fun destroy() {
        destroyed = true
        webView.stopLoading()
        val observer = webView.viewTreeObserver
        // A ViewTreeObserver that is no longer alive throws IllegalStateException when used, so
        // removal is skipped then.
        if (observer.isAlive) {
            observer.removeOnScrollChangedListener(scrollListener)
        }
        webView.clearHistory()
        webView.clearCache(true)
        // destroy comes last, after loading stops and history and cache are cleared, since the web
        // view must not be used after it.
        webView.destroy()
    }

    // A recycled row leaves the window's observer: webView is detached first, so its listener is
    // removed through this view's observer, and added again when the row comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollListenerDetached && !destroyed) {
            scrollListenerDetached = false
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        // parentLayout exists only when loadHtml succeeded, which is also when configureWebView
        // registered the scroll listener.
        scrollListenerDetached = ::parentLayout.isInitialized
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun setupContent() {
        val html =
            ("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, shrink-to-fit=no\"/>"
                    + "<div style=\"text-align:center;\" > " + item.script + "</div>")

        // On failure nothing is added, so the view stays empty.
        if (loadHtml(html)) {
            // Both layouts take parentHeight as measured at setup; later parent size changes do
            // not resize them.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, parentHeight)
            parentLayout = FrameLayout(context).apply {
                addView(webView, params)
            }
            addView(
                parentLayout,
                LayoutParams(LayoutParams.MATCH_PARENT, parentHeight)
            )
            visibilityChecker.check(rootView, webView)
            webView.contentDescription = "parallax_web_view"
        }
    }

    private fun loadHtml(html: String) =
        try {
            // Third-party cookies are enabled for this web view only, and only if not already
            // allowed.
            if (!CookieManager.getInstance().acceptThirdPartyCookies(webView)) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            }
            configureWebView()

            // Load content into WebView
            webView.loadDataWithBaseURL(
                null, html, "text/html; charset=utf-8", "utf-8", null
            )
            true
        } catch (e: Throwable) {
            Log.internal("Col:aos:7.3.0", "unable to load Parallax-Web ", e)
            false
        }

    /**
     * Runs inside loadHtml's try, so an exception from any setting makes setupContent skip adding
     * the layout.
     */
    private fun configureWebView() = with(webView) {
        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON_DEMAND
            mediaPlaybackRequiresUserGesture = false
            cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            mediaPlaybackRequiresUserGesture = false
        }
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false

        webChromeClient = PlainChromeClient()
        webViewClient = TranslatingWebViewClient(translateListener)
        // Configuration is the only place the scroll listener is first registered;
        // onAttachedToWindow only re-adds it after a detach.
        viewTreeObserver.addOnScrollChangedListener(scrollListener)

        setOnTouchListener(MoveTouchListener())
    }
}
