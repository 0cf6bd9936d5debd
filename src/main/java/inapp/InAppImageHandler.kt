/*
 * Shows an image-only in-app message from the campaign in InAppStateManager. show copies the
 * campaign identifiers, starts an asynchronous Glide load and makes the image clickable. Glide's
 * outcome drives the rest: a failed load dismisses the message, and a successful one sets up the
 * optional close icon. A click sends campaign attributes, may open the link and finishes the proxy
 * activity; dismissInApp also clears InAppStateManager.showing, which the click path leaves
 * unchanged.
 */
package inapp

import com.bumptech.glide.request.target.Target
import model.CampaignAttributes
import model.InAppClickConfig
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.campaign.response.Properties
import com.seldelix.entity.campaign.response.SubCampaign
import com.seldelix.library.SeldeLix
import com.seldelix.library.inapp.ProxyInappActivity as SeldeLixProxyInAppActivity
import image.ImageSourceResolver
import util.logging.Logger

class InAppImageHandler() {

    /**
     * Log tag for this handler's Logger.debug messages.
     */
    private val tag = "GrxInappImage"
    private var campaignDetails: CampaignAttributes? = null
    private var clickConfig: InAppClickConfig? = null

    /**
     * Runs at the start of show, so sendAttributes on a later click reports this campaign; each
     * call replaces both objects.
     */
    private fun prepareCampaignData() {
        val campaign = InAppStateManager.campaign
        campaignDetails = CampaignAttributes()
        campaignDetails!!.campaignId = campaign?.campaignId
        campaignDetails!!.type = campaign?.type
        campaignDetails!!.campaignName = campaign?.campaignName
        campaign?.properties?.let { campaignDetails!!.title = it.title }
        campaignDetails!!.name = campaign?.name
        campaignDetails!!.cohortId = campaign?.cohortId
        campaignDetails!!.utmCampaign = campaign?.utmCampaign
        campaignDetails!!.utmMedium = campaign?.utmMedium
        campaignDetails!!.utmSrc = campaign?.utmSrc
        clickConfig = InAppClickConfig()
        clickConfig!!.onClickEvent = campaign?.properties?.onClickEvent
        clickConfig!!.onClickInvokeJavascriptFunc =
            campaign?.properties?.onClickInvokeJavascriptFunc
        clickConfig!!.link = campaign?.properties?.link
        clickConfig!!.campaignDetails = campaignDetails
    }

    /**
     * Used by the close icon and by a failed image load; it resets the shared showing flag before
     * closing the proxy activity.
     */
    private fun dismissInApp(context: Context) {

        InAppStateManager.showing = false
        if (context is SeldeLixProxyInAppActivity) {
            context.finish()
        }
    }

    private fun openUrl(url: String, context: Context) {
        try {
            // Only carriage returns and newlines are removed; the link opens when it then starts
            // with http and InAppStateManager.enabled is false, otherwise nothing is launched.
            val modifiedUrl = url.replace("\n", "").replace("\r", "")
            if (modifiedUrl.startsWith("http") && (InAppStateManager.enabled.not())) {
                val urlIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(modifiedUrl)
                )
                // Required when context is not an Activity.
                urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(urlIntent)
            } else {
                InAppStateManager.notificationListener
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike dismissInApp, closes the proxy activity without touching InAppStateManager.showing.
     */
    private fun finishActivity(context: Context) {
        if (context is SeldeLixProxyInAppActivity) {
            context.finish()
        }
    }

    private fun loadImage(
        inAppImage: ImageView?, context: Context,
        linearLayoutInapp: View?, imgInAppClose: ImageView?
    ) {
        val campaign = InAppStateManager.campaign
        // The container becomes visible before the image arrives, so it shows even while the image
        // is loading.
        linearLayoutInapp?.apply { visibility = View.VISIBLE }
        val request = ImageSourceResolver.resolve(campaign?.properties?.imageUrl, context)
        // With no ImageView, nothing is loaded, no click is wired and the close icon keeps its
        // layout visibility.
        inAppImage?.let {
            Glide.with(context)
                .load(request)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger.debug(tag, "image inapp image load failed, destroy view")
                        e?.printStackTrace()
                        dismissInApp(context)
                        // Returning false lets Glide continue its own failure handling on the
                        // target after the view is dismissed.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The close icon is configured only once the drawable is ready, so a
                        // failed load never reveals it.
                        setupCloseIcon(imgInAppClose, context, campaign)
                        if (campaign != null) {
                            InAppStateManager.uiEventListener
                        }
                        // False lets Glide place the drawable into inAppImage as usual.
                        return false
                    }
                }).into(inAppImage)
            // Attached at once, so the image is clickable even before loading completes; it passes
            // the campaign captured at the top.
            inAppImage.setOnClickListener {
                handleClick(context, campaign?.properties, campaign)
            }
        }
    }

    private fun handleClick(
        context: Context,
        properties: Properties?,
        subCampaign: SubCampaign?,
    ) {
        sendAttributes()
        // onClickEvent is compared with openLink ignoring case; null properties fall to the else
        // branch.
        if (properties?.onClickEvent.equals("openLink", true)) {
            properties?.let{
                it.link?.let { link -> openUrl(link, context) }
            }
        } else {
            InAppStateManager.notificationListener
        }

        if (subCampaign != null) {
            InAppStateManager.uiEventListener
        }

        finishActivity(context)
    }

    private fun sendAttributes() {
        // Empty strings replace missing UTM, campaign and cohort values, the name may stay null,
        // and the timestamp is the click time.
        val campaignAttributes = GrxCampaignAttributes(
            campaignDetails?.utmSrc ?: "",
            campaignDetails?.utmMedium ?: "",
            campaignDetails?.utmCampaign ?: "",
            campaignDetails?.name,
            campaignDetails?.campaignId ?: "",
            campaignDetails?.campaignId ?: "",
            campaignDetails?.cohortId ?: "",
            System.currentTimeMillis()
        )
        SeldeLix.setCampaignAttributes(campaignAttributes)
    }

    private fun setupCloseIcon(
        imgInAppClose: ImageView?,
        context: Context,
        campaign: SubCampaign?,
    ) {
        // Only an explicit true shows the icon; false or a missing value hides it with GONE, which
        // also frees its layout space.
        if (campaign?.properties?.showCloseIcon == true) {
            imgInAppClose?.visibility = View.VISIBLE
            imgInAppClose?.setOnClickListener {
                InAppStateManager.notificationListener
                InAppStateManager.uiEventListener
                dismissInApp(context)
            }
        } else {
            imgInAppClose?.visibility = View.GONE
        }
    }

    /**
     * Expects the proxy activity as context, so that clicks and dismissals can finish it.
     */
    fun show(
        linearLayoutInapp: View?,
        inAppImage: ImageView?,
        imgInAppClose: ImageView?,
        context: Context,
    ) {
        prepareCampaignData()
        loadImage(inAppImage, context, linearLayoutInapp, imgInAppClose)
        InAppStateManager.notificationListener
    }


}
