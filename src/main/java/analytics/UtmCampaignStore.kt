package analytics

import com.ixvevel.np.data.model.analytics.UtmCampaign
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Holds the latest UTM campaign and publishes each new one to observers.
 */
object UtmCampaignStore {
    /**
     * Created on first use; by lazy is synchronized by default, so every caller shares one
     * subject.
     */
    private val campaignSubject by lazy { createCampaignSubject() }

    @JvmStatic
    var currentCampaign: UtmCampaign? = null
        private set

    /**
     * Returns a stream of campaigns set through [setCampaign].
     */
    @JvmStatic
    fun observeCampaign(): Observable<UtmCampaign?> = campaignSubject

    /**
     * Sets the active UTM campaign value and notifies observers.
     */
    @JvmStatic
    fun setCampaign(utmCampaign: UtmCampaign) {
        // Stored before emitting, so an observer that reads currentCampaign inside onNext sees the
        // new value.
        currentCampaign = utmCampaign
        campaignSubject.onNext(utmCampaign)
    }

    /**
     * A PublishSubject replays nothing, so late subscribers miss earlier campaigns and must read
     * currentCampaign instead.
     */
    private fun createCampaignSubject() = PublishSubject.create<UtmCampaign?>()
}
