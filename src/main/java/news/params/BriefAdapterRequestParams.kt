/*
 * Bundles what a brief-news adapter needs: publication language, section identity and ad settings,
 * a Volley helper, bookmark messages, and callbacks for item, drawer and photo clicks.
 */
package news.params

import app.ads2.AdManager
import app.volley.VolleyRequestHelper
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem
import com.ixvevel.np.shared.manager.PublicationsManager

data class BriefAdapterRequestParams(
    val pubLang: PublicationsManager.PubLang,
    val onDrawerItemClick: () -> Unit,
    val onReadFullStoryClicked: (DorlaViaNewsListItem, Int) -> Unit,
    val sectionUrl: String,
    val sectionName: String,
    val sectionNameEng: String,
    val sectionType: Int,
    val requestManager: VolleyRequestHelper,
    val onPhotoExpandIconClicked: (DorlaViaNewsListItem) -> Unit,
    var contextAdsRequestManager: AdManager?,
    val dfpResponseWaitTime: Long,
    val isCTNBackFillSupported: Boolean,
    val succesfullyBookmarkedText: String,
    val bookmarkedRemovedText: String,
    val sectionAdCode: String?,
    val ctnReferrelUrl: String,
    val canSendAdAnalytics : Boolean = false,
    val bookmarkFailedText: String,
)
