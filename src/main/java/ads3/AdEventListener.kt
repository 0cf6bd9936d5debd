package ads3

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import `in`.slike.player.v3core.mdos.AdObject

/**
 * Load failures and ad errors come through separate callbacks.
 */
interface AdEventListener {
    /** Callback for ad events. */
    fun onAdEvent(adEvent: AdEvent?, adObject: AdObject?)

    /** Callback for when loading ads fails. */
    fun onAdLoadFailed(adErrorEvent: AdErrorEvent?)

    /** Callback for when an ad error occurs.  */
    fun onAdError(adErrorEvent: AdErrorEvent?)
}
