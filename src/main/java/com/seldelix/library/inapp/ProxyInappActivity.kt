/*
 * Displays one in-app campaign as an overlay inside this activity. Callers store the campaign and
 * its type through the companion's static setters before the activity starts. onCreate reads them,
 * sets the base layout and picks one of five show methods by a case-insensitive match on the type.
 * Each show method inflates its own layout, attaches it to the activity content or to the
 * ViewIds.w container, and hands the views to InAppCloseLayout, InAppWebViewHelper or
 * InAppImageHandler to fill and wire. The companion's inappShowing flag is shared by all
 * instances, and finish() clears it every time.
 */
package com.seldelix.library.inapp

import res.LayoutIds
import res.ViewIds
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.seldelix.entity.campaign.response.SubCampaign
import inapp.InAppCloseLayout
import inapp.InAppImageHandler
import inapp.InAppStateManager
import inapp.InAppWebViewHelper
import logging.Logger

class ProxyInappActivity: AppCompatActivity() {

    /**
     * Set only by showHtml, and kept as a field so dismissBanner can remove the same view later;
     * for every other type it stays null.
     */
    private var htmlView: View? = null
    private var imageRootView: View? = null

    /**
     * Companion fields are static, so they outlive any one activity instance, and a new instance
     * sees whatever values were last set.
     */
    companion object {
        /**
         * When this is null, onCreate finishes at once without inflating anything.
         */
        private var campaign: SubCampaign? = null
        /**
         * Written here by onCreate, the show methods and finish; outside code can only set it,
         * through setInappShowing.
         */
        private var inappShowing: Boolean = false
        private var debugMode: Boolean = false
        /**
         * The empty default matches none of the type names, so onCreate reaches its final else and
         * finishes.
         */
        private var inAppType: String = ""
        fun setInappShowing(inappShowing: Boolean) {
            Companion.inappShowing = inappShowing
        }

        fun setCampaign(campaign: SubCampaign?) {
            Companion.campaign = campaign
        }

        fun setInAppType(inAppType: String) {
            Companion.inAppType = inAppType
        }
    }

    /**
     * Inflates with attachToRoot false, so ViewIds.m only supplies the parent used for layout
     * params. The view is then added to the activity content, full width and centered vertically;
     * no icon view is passed to setupLayout.
     */
    private fun showAlert() {
        // Guards against a campaign cleared after onCreate's check; it clears the flag and adds no
        // views.
        if (campaign == null) {
            inappShowing = false
            return
        }
        val alertView: View? = layoutInflater.inflate(LayoutIds.q, findViewById(ViewIds.m), false)
        val param = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        param.gravity = Gravity.CENTER
        findViewById<ViewGroup>(android.R.id.content)!!.addView(alertView, param)

        // Every show method except showHtml stores the campaign in InAppStateManager before
        // setting up its helper; showHtml passes the campaign directly instead.
        InAppStateManager.campaign = campaign
        InAppCloseLayout().setupLayout(backView(alertView), contentView(alertView), null, this)
    }

    private fun showBanner() {
        if (campaign == null) {
            inappShowing = false
            return
        }
        val param = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The nullable String equals returns false for a null position, so only a case-insensitive
        // "top" gives TOP. For example, "Top" goes to the top, while null or "middle" goes to the
        // bottom.
        if (campaign?.properties?.position.equals("top", ignoreCase = true)) {
            param.gravity = Gravity.TOP
        } else {
            param.gravity = Gravity.BOTTOM
        }
        val bannerView = layoutInflater.inflate(LayoutIds.e, findViewById(ViewIds.m), false)
        findViewById<ViewGroup>(android.R.id.content)!!.addView(bannerView, param)
        InAppStateManager.campaign = campaign
        InAppCloseLayout().setupLayout(backView(bannerView), contentView(bannerView), iconView(bannerView), this)
    }

    /**
     * Unlike the other show methods, a null campaign here returns without touching inappShowing,
     * which onCreate has already set to true.
     */
    private fun showHtml() {
        if (campaign == null) {
            return
        }
        htmlView = layoutInflater.inflate(LayoutIds.n, findViewById(ViewIds.m), false)
        if (htmlView == null) {
            return
        }
        // The HTML layout fills the ViewIds.w RelativeLayout and is centered in it.
        val params  = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        findViewById<RelativeLayout>(ViewIds.w)!!.addView(htmlView, params)
        // "full" campaigns use the full-screen web view and hide the normal one
        if (campaign?.properties?.htmlView?.equals("full", ignoreCase = true) == true) {
            // Full mode hides the ViewIds.q web view and ViewIds.l loader and drives the ViewIds.n
            // / ViewIds.k pair. The else branch does the reverse. Because of the == true check, a
            // null htmlView property falls to the normal branch.
            htmlView?.let { view ->
                view.findViewById<WebView>(ViewIds.q)!!.visibility = View.GONE
                view.findViewById<ImageView>(ViewIds.l)!!.visibility = View.GONE
                InAppWebViewHelper().setupWebview(
                    view,
                    webViewFull(view),
                    loaderImageFull(view),
                    campaign!!,
                    this
                )
            }
        } else {
            htmlView?.let { view ->
                view.findViewById<WebView>(ViewIds.n)!!.visibility = View.GONE
                view.findViewById<ImageView>(ViewIds.k)!!.visibility = View.GONE
                InAppWebViewHelper().setupWebview(
                        view,
                        webViewNormal(view),
                        loaderImageNormal(view),
                        campaign!!,
                        this
                )
            }
        }
    }

    /**
     * The imageview value picks the height by exact, case-sensitive match. With a 1920 px screen,
     * "FULL" gives 1280, "HALF" gives 960 and "COVER" gives 1920. Any other value, including null,
     * keeps MATCH_PARENT.
     */
    private fun showImage(imageview: String?) {
        if (campaign == null) {
            inappShowing = false
            return
        }
        imageRootView = layoutInflater.inflate(LayoutIds.o, findViewById(ViewIds.m), false)
        if (imageRootView == null) {
            return
        }

        val alert               = imageRootView?.findViewById<RelativeLayout>(ViewIds.v)
        var imageView           = imageRootView?.findViewById<ImageView>(ViewIds.s)
        var scrollView          = imageRootView?.findViewById<ImageView>(ViewIds.i)

        val displayMetrics      = resources.displayMetrics
        val height              = displayMetrics.heightPixels
        val param               = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        param.addRule(RelativeLayout.CENTER_IN_PARENT)

        when (imageview) {
            "FULL" -> {
                // Integer division truncates: a height of 1000 gives 2000 / 3 = 666.
                param.height    = (2 * height) / 3
            }

            "HALF" -> {
                param.height = height / 2
            }

            "COVER" -> {
                // The as? cast yields null when the image's layout params are of another type, and
                // setMargins is then skipped.
                val params  = imageView?.layoutParams as? RelativeLayout.LayoutParams
                params?.setMargins(0, 0, 0, 0)
                imageView?.layoutParams = params
                param.setMargins(0, 0, 0, 0)
                // Only COVER swaps the third view passed to InAppImageHandler, from ViewIds.i to
                // ViewIds.j.
                scrollView = imageRootView?.findViewById<ImageView>(ViewIds.j)
                param.height    = height
            }
        }

        findViewById<RelativeLayout>(ViewIds.w)!!.addView(imageRootView, param)
        InAppStateManager.campaign = campaign
        InAppImageHandler().show(
            alert,
            imageView,
            scrollView,
            this
        )
    }

    private fun showPopup() {
        if (campaign == null) {
            inappShowing = false
            return
        }
        val popupView = layoutInflater.inflate(LayoutIds.r, findViewById(ViewIds.m), false)
        val param = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.gravity = Gravity.CENTER
        findViewById<ViewGroup>(android.R.id.content)!!.addView(popupView, param)
        InAppStateManager.campaign = campaign
        InAppCloseLayout().setupLayout(
            backView(popupView),
            contentView(popupView),
            iconView(popupView),
            this
        )
    }

    /**
     * Removes htmlView from ViewIds.w, then finishes, which also clears inappShowing.
     */
    fun dismissBanner() {
            findViewById<RelativeLayout>(ViewIds.w)!!.removeView(htmlView)
        finish()
    }

    /**
     * All of these lookups search inside the given inflated container, not the whole activity. The
     * nullable variants return null for a null container, while the non-null ones throw if the id
     * is missing.
     */
    private fun backView(container: View?): View? {
        return  container?.findViewById(ViewIds.v)
    }

    private fun iconView(container: View?): ImageView? {
        return container?.findViewById(ViewIds.p)
    }

    private fun contentView(container: View?): ImageView? {
        return container?.findViewById(ViewIds.o)
    }
    private fun loaderImageFull(container: View): ImageView {
        return container.findViewById(ViewIds.k)!!
    }
    private fun loaderImageNormal(container: View): ImageView {
        return container.findViewById(ViewIds.l)!!
    }

    private fun webViewFull(container: View): WebView {
        return container.findViewById(ViewIds.n)!!
    }
    private fun webViewNormal(container: View): WebView {
        return container.findViewById(ViewIds.q)!!
    }

    /**
     * Calling overridePendingTransition(0, 0) after super.finish suppresses the exit animation.
     * The flag is cleared on every finish, including the early ones in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        inappShowing = false;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not stop onCreate, so it returns at once when there is no campaign.
        if (campaign == null) {
            finish()
            return
        }
        Logger.log("Seldelix", "Inapp Proxy activity started")
        // This must run before any show method, because they look up ViewIds.w and
        // android.R.id.content through the activity.
        setContentView(LayoutIds.p)
        overridePendingTransition(0, 0)
        // Only Popup, HTML and IMAGE set inappShowing to true here; Banner and Alert leave it as
        // the caller set it.
        if (inAppType.equals("Popup", ignoreCase = true)) {
            showPopup()
            inappShowing = true
        } else if (inAppType.equals("HTML", ignoreCase = true)) {
            inappShowing = true
            showHtml()
        } else if (inAppType.equals("Banner", ignoreCase = true)) {
            showBanner()
            // Banner also tints the container with an #AARRGGBB color whose alpha is 0x90 out of
            // 0xFF, which is about 56% opaque black.
            findViewById<RelativeLayout>(ViewIds.w)!!.setBackgroundColor(Color.parseColor("#90000000"))
        } else if (inAppType.equals("IMAGE", ignoreCase = true)) {
            showImage(campaign?.properties?.imageView)
            inappShowing = true
        } else if (inAppType.equals("ALERT", ignoreCase = true)) {
            showAlert()
        } else {
            // An unrecognised type, including the empty default, closes the activity at once.
            finish()
        }
    }
}
