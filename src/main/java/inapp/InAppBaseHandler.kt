/*
 * Base for in-app message handlers that fill a card layout from the campaign held in
 * InAppStateManager and react to its button. prepareCampaignData copies the campaign's identifiers
 * and UTM values into private fields, and handleClick later sends them through
 * SeldeLix.setCampaignAttributes. So prepareCampaignData must run first, or the attributes go out
 * as empty strings. bindViews sets texts, colors and the optional image, and wires the button to
 * handleClick, which may open the campaign link and then finishes the proxy activity.
 */
package inapp

import model.CampaignAttributes
import model.InAppClickConfig
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.info2.AppInfoUtils
import com.bumptech.glide.Glide
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.campaign.response.Properties
import com.seldelix.library.SeldeLix
import com.seldelix.library.inapp.ProxyInappActivity as SeldeLixProxyInAppActivity
import seldelix.ViewIds

abstract class InAppBaseHandler() {
    /**
     * Filled by prepareCampaignData and read by sendAttributes; until then it is null, so every
     * reported attribute is empty.
     */
    private var campaignDetails: CampaignAttributes? = null
    private var clickConfig: InAppClickConfig? = null

    private fun openUrl(url: String, context: Context) {
        try {
            // Only newlines and carriage returns are removed, and other whitespace is kept: a link
            // with a leading space fails the http check below and is not opened.
            val modifiedUrl = url.replace("\n", "").replace("\r", "")
            // The prefix check accepts both http and https; the link is launched only while
            // InAppStateManager.enabled is false.
            if (modifiedUrl.startsWith("http") && (InAppStateManager.enabled.not())) {
                val urlIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(modifiedUrl)
                )
                // Needed because context may not be an Activity, and Android requires a new task
                // when starting an activity from another kind of context.
                urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(urlIntent)
            } else {
                InAppStateManager.notificationListener
            }
        } catch (e: java.lang.Exception) {
            // Failures, such as no app handling the link, are printed and swallowed, so the click
            // flow continues to finishActivity.
            e.printStackTrace()
        }
    }

    /**
     * Closes the screen only when it is the SDK's proxy activity; any other context is left as it
     * is.
     */
    private fun finishActivity(context: Context) {
        if (context is SeldeLixProxyInAppActivity) {
            context.finish()
        }
    }

    private fun loadImage(
        inAppImage: ImageView?,
        linearLayoutInapp: View?
    ) {
        if (inAppImage != null) {
            val campaign = InAppStateManager.campaign
            val imageUrl = campaign?.properties?.imageUrl
            // A missing URL returns here, before any view is made visible.
            val request = AppInfoUtils.buildRequest(imageUrl ?: return, inAppImage.context)
            Glide.with(inAppImage.context)
                .load(request)
                .into(inAppImage)
            // Visibility is set right away rather than when Glide finishes, since Glide loads
            // asynchronously.
            if (linearLayoutInapp != null) {
                linearLayoutInapp.visibility = View.VISIBLE
            }
            inAppImage.visibility = View.VISIBLE
        }
    }

    /**
     * Stamps the current time; a missing name stays null while the other missing values become
     * empty strings.
     */
    private fun sendAttributes() {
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

    fun prepareCampaignData() {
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
     * Sends attributes first, then opens the link only when onClickEvent equals openLink ignoring
     * case; null properties or a null event take the else branch because a null receiver compares
     * unequal.
     */
    fun handleClick(
        context: Context,
        properties: Properties?,
    ) {
        sendAttributes()
        if (properties?.onClickEvent.equals("openLink", true)) {
            properties?.let {
                it.link?.let { link -> openUrl(link, context) }
            }
        } else {
            InAppStateManager.notificationListener
        }

        if (InAppStateManager.campaign != null) {
            InAppStateManager.uiEventListener
        }
        finishActivity(context)
    }


    /**
     * Reads the campaign once, so the button listener keeps the properties seen at bind time; each
     * view missing from the layout is skipped on its own.
     */
    open fun bindViews(
        linearLayoutInapp: View?,
        inAppImage: ImageView?,
        context: Context,
    ) {
        val campaign = InAppStateManager.campaign
        val title = linearLayoutInapp?.findViewById<TextView>(ViewIds.title)
        val description = linearLayoutInapp?.findViewById<TextView>(ViewIds.message)
        val actionButton = linearLayoutInapp?.findViewById<Button>(ViewIds.button)

        if (title != null) {
            title.text = campaign?.properties?.title
            // Title and message share textColor; parseColor takes a string such as #RRGGBB.
            title.setTextColor(Color.parseColor(campaign?.properties?.textColor))
        }
        if (description != null) {
            description.text = campaign?.properties?.message
            description.setTextColor(Color.parseColor(campaign?.properties?.textColor))
        }

        if (actionButton != null) {
            actionButton.text = campaign?.properties?.buttonText
            actionButton.setTextColor(Color.parseColor(campaign?.properties?.buttonTextColor))
            actionButton.setBackgroundColor(Color.parseColor(campaign?.properties?.buttonColor))
            actionButton.setOnClickListener {
                handleClick(context, campaign?.properties)
            }
        }
        linearLayoutInapp?.let {
            val cardView = it.findViewById<CardView>(ViewIds.card)
            cardView?.apply {
                setCardBackgroundColor(Color.parseColor(campaign?.properties?.backgroundColor))
            }
        }
        val imageUrl = campaign?.properties?.imageUrl
        // With no image URL the container is shown at once; otherwise loadImage shows it, but only
        // when an ImageView was passed.
        if (imageUrl.isNullOrEmpty()) {
            linearLayoutInapp?.apply { visibility = View.VISIBLE }
        } else {
            loadImage(inAppImage,  linearLayoutInapp)
        }
        if (campaign != null) {
            InAppStateManager.uiEventListener
        }
    }


}
