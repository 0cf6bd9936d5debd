/*
 * Sets up the in-app campaign layout inside the proxy in-app activity. The base handler first
 * prepares campaign data and binds the views. The close icon is then shown or hidden according to
 * the campaign's showCloseIcon flag, and the card's corners are flattened unless roundedCorners is
 * true. Tapping the icon clears the shared showing flag and finishes the hosting activity.
 */
package inapp

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.seldelix.library.inapp.ProxyInappActivity as SeldeLixProxyInAppActivity
import seldelix.ViewIds

class InAppCloseLayout : InAppBaseHandler() {

    private fun closeActivity(context: Context) {
        InAppStateManager.showing = false
        // Because of the as? cast, a context that is not the proxy activity stays open, and only
        // the showing flag is cleared.
        val act = context as? SeldeLixProxyInAppActivity
        act?.finish()
    }

    fun setupLayout(
        parentLayout: View?,
        imageView: ImageView?,
        closeIcon: ImageView?,
        context: Context
    ) {
        val campaign = InAppStateManager.campaign

        prepareCampaignData()
        bindViews(parentLayout, imageView, context)

        // Close icon
        val properties = campaign?.properties
        // A null campaign or null properties fails the == true check, so the icon is hidden.
        if (properties?.showCloseIcon == true) {
            closeIcon?.visibility = View.VISIBLE
            closeIcon?.setOnClickListener {
                InAppStateManager.notificationListener
                InAppStateManager.uiEventListener
                closeActivity(context)
            }
        } else {
            closeIcon?.visibility = View.GONE
        }

        // Rounded corners
        if (properties?.roundedCorners != true) {
            (parentLayout?.findViewById<View>(ViewIds.cardView)?.let { it as CardView })?.radius = 0f
        }

        InAppStateManager.notificationListener
    }
}
