/*
 * Renders an HTML in-app campaign in a WebView and routes the page's clicks and dismissals.
 * setupWebview has to run first: it stores the campaign and builds the attributes and click config
 * that handleUrl uses later. It then installs the WebViewClient, enables JavaScript, binds the JS
 * bridge and loads either htmlUrl or inline html. Link navigations from the page and click or
 * dismiss calls from JavaScript go through handleUrl and destroyWebViewLater, which destroys the
 * WebView on its own thread and dismisses the banner.
 */
package inapp

import model.CampaignAttributes
import model.InAppClickConfig
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.library.SeldeLix
import com.seldelix.library.inapp.ProxyInappActivity as SeldeLixProxyInAppActivity
import events.JavascriptCallback
import org.json.JSONObject
import util.logging.Logger

class InAppWebViewHelper {

    /**
     * Set by setupWebview; if it is still null, buildAttributes fills every attribute with null.
     */
    private var campaign: SubCampaign? = null
    private var attributes: CampaignAttributes? = null
    /**
     * Each later click overwrites its link and custom params, so this holds the latest click's
     * data.
     */
    private var clickData: InAppClickConfig? = null
    private val tag = "GRXInappHtmlView"

    @SuppressLint("AddJavascriptInterface")
    private fun bindJavascriptBridge(
        webView: WebView,
        context: Context,
        campaign: SubCampaign
    ) {
        // Page scripts reach this callback under the name GrxInappJavascriptInterface, with
        // JsBridge wrapping it.
        val callback = createBridge(webView, context, campaign)
        val jsBridge = JsBridge(callback)
        webView.addJavascriptInterface(jsBridge, "GrxInappJavascriptInterface")
    }

    private fun handlePayloadEvent(
        htmlCustomParams: JSONObject,
        campaign: SubCampaign
    ) {
        val htmlParams = htmlCustomParams
        // A missing key reads as null rather than throwing
        val eventId = htmlParams.opt("eventId") is String
        InAppStateManager.uiEventListener
    }

    private fun handleUrl(webUrl: String?, webView: WebView) {
        try {
            // Line breaks are stripped before the checks, so a URL split across lines still
            // matches the http prefix.
            val replaceAll = webUrl?.replace("\n", "")?.replace("\r", "")
            // Only URLs starting with http, and only while InAppStateManager.enabled is false,
            // open in an external activity via ACTION_VIEW; the campaign attributes are recorded
            // first, with empty strings for missing fields.
            if (!replaceAll.isNullOrEmpty() && replaceAll.startsWith("http") && !InAppStateManager.enabled) {
                val uri = Uri.parse(replaceAll)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // campaignId fills both the fifth and the sixth argument.
                SeldeLix.setCampaignAttributes(
                    GrxCampaignAttributes(
                        attributes?.utmSrc ?: "",
                        attributes?.utmMedium ?: "",
                        attributes?.utmCampaign ?: "",
                        attributes?.name,
                        attributes?.campaignId ?: "",
                        attributes?.campaignId ?: "",
                        attributes?.cohortId ?: "",
                        System.currentTimeMillis()
                    )
                )
                // NEW_TASK lets startActivity work from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                webView.context.startActivity(intent)
            } else if (replaceAll.isNullOrEmpty() || !replaceAll.contains("grx_close")) {
                clickData?.setLink(replaceAll)
                SeldeLix.setCampaignAttributes(
                    GrxCampaignAttributes(
                        attributes?.utmSrc ?: "",
                        attributes?.utmMedium ?: "",
                        attributes?.utmCampaign ?: "",
                        attributes?.name,
                        attributes?.campaignId ?: "",
                        attributes?.campaignId ?: "",
                        attributes?.cohortId ?: "",
                        System.currentTimeMillis()
                    )
                )
                InAppStateManager.notificationListener
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------------- Attributes ----------------
    private fun buildAttributes() {
        val attrs = CampaignAttributes()
        // Any null campaign field is passed on as null.
        attrs.setCampaignId(campaign?.campaignId)
        attrs.setType(campaign?.type)
        attrs.setCampaignName(campaign?.campaignName)
        campaign?.properties?.let { attrs.setTitle(it.title) }
        attrs.setName(campaign?.name)
        attrs.setCohortId(campaign?.cohortId)
        attrs.setUtmCampaign(campaign?.utmCampaign)
        attrs.setUtmMedium(campaign?.utmMedium)
        attrs.setUtmSrc(campaign?.utmSrc)
        attributes = attrs
        val clickConfig = InAppClickConfig()
        clickConfig.setOnClickEvent(campaign?.properties?.onClickEvent)
        clickConfig.setOnClickInvokeJavascriptFunc(campaign?.properties?.onClickInvokeJavascriptFunc)
        clickConfig.setLink(campaign?.properties?.link)
        // The click config carries the attributes object built above.
        clickConfig.setCampaignDetails(attributes)
        clickData = clickConfig
    }

    // ---------------- Bridge ----------------
    private fun destroyWebViewLater(webView: WebView, context: Context) {
        // Posting defers the destroy until after the current callback, because bridge calls arrive
        // on a background thread and WebView methods must run on its UI thread.
        webView.post {
            webView.destroy()
            (context as? SeldeLixProxyInAppActivity)?.dismissBanner()
        }
    }

    private fun parseJson(payload: String?): JSONObject {
        return try {
            // A null or malformed payload gives an empty object, e.g. "abc" yields {}.
            payload?.let { JSONObject(it) } ?: JSONObject()
        } catch (e: Exception) {
            JSONObject()
        }
    }

    private fun createBridge(
        webView: WebView,
        context: Context,
        campaign: SubCampaign
    ): JavascriptCallback {
        return object : JavascriptCallback {

            override fun onDismiss(value: String?) {
                Logger.debug(tag, "inapp webViewDismiss")

                // The WebView is scheduled for destruction whether or not handling throws.
                try {
                    val parsed = parseJson(value)
                    handlePayloadEvent(parsed, campaign)
                    destroyWebViewLater(webView, context)
                } catch (e: Exception) {
                    destroyWebViewLater(webView, context)
                    e.printStackTrace()
                }

                if (!value.isNullOrEmpty()) {
                    InAppStateManager.uiEventListener
                }

                InAppStateManager.notificationListener

            }

            override fun onClick(payload: String?) {
                try {
                    InAppStateManager.uiEventListener

                    val parsed = parseJson(payload)

                    // Copies every top-level key of the payload, e.g. {"k":1,"m":"a"} gives two
                    // entries.
                    val customParams = HashMap<String, Any?>()
                    val iterator = parsed.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        customParams[key] = parsed.get(key)
                    }

                    handlePayloadEvent(parsed, campaign)

                    clickData?.setCustomParams(customParams)

                    // get throws when deeplink is absent, so such a click goes to the catch block
                    // and skips handleUrl, with the custom params already stored.
                    val link = parsed.get("deeplink") as? String
                    clickData?.setLink(link)

                    handleUrl(link, webView)
                    destroyWebViewLater(webView, context)

                } catch (e: Exception) {
                    destroyWebViewLater(webView, context)
                    e.printStackTrace()
                }
            }
        }
    }

    // ---------------- WebView config ----------------
    private fun loadContent(webView: WebView, campaign: SubCampaign) {
        // A non-empty htmlUrl wins over inline html; if both are missing, an empty page loads.
        val url = campaign.properties?.htmlUrl ?: ""
        val html = campaign.properties?.html?.toString() ?: ""

        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        } else {
            webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "utf-8",
                null
            )
        }
    }

    private fun setupWebViewClient(
        webView: WebView,
        webViewLayout: View
    ) {
        webView.webViewClient = object : WebViewClient() {

            // onPageFinished can fire more than once; the flag lets only the first call reveal the
            // layout.
            private var pageFinished = false

            override fun onPageFinished(view: WebView, url: String?) {
                if (!pageFinished) {
                    Logger.debug(tag, "inapp onPageFinished: ")
                    super.onPageFinished(view, url)
                    pageFinished = true

                    InAppStateManager.notificationListener

                    // The layout stays hidden until the page has finished loading.
                    webViewLayout.visibility = View.VISIBLE
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                try {
                    // A null request becomes the string "null", which fails the http test and
                    // lacks grx_close, so it is stored as the link.
                    handleUrl(request?.url.toString(), webView)
                } catch (e: Exception) {
                    Logger.debug(tag, e.message)
                    e.printStackTrace()
                }
                // Every navigation attempt ends the in-app, and returning true stops the WebView
                // from loading the URL itself.
                destroyWebViewLater(webView, webView.context)
                return true
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebview(
        webViewLayout: View,
        webView: WebView,
        closeIcon: ImageView,
        campaign: SubCampaign,
        context: Context
    ) {
        Logger.debug(tag, "inapp setupWebview")

        this.campaign = campaign
        buildAttributes()
        setupWebViewClient(webView, webViewLayout)

        // JavaScript must be on for the page to call the bridge bound below.
        webView.settings.javaScriptEnabled = true

        val properties = campaign.properties
        if (properties?.showCloseIcon == true) {
            closeIcon.setOnClickListener {
                InAppStateManager.notificationListener
                InAppStateManager.uiEventListener
                destroyWebViewLater(webView, context)
            }
        } else {
            // When the icon is shown, its visibility is left as the layout sets it.
            closeIcon.visibility = View.GONE
        }

        // The bridge is bound before loading because an added interface only becomes visible to
        // pages loaded after the call.
        bindJavascriptBridge(webView, context, campaign)
        loadContent(webView, campaign)
    }
}
