/*
 * Most values come in get and set pairs over the same stored item, such as user id, session id,
 * install and update flags and times, sub-domain, GDPR compliance and app version name. The rest
 * are only read through this interface.
 */
package gateway

/**
 * The SDK's stored settings and state (ids, install and update marks, consent, campaign limits).
 */
interface PreferenceGateway {
    fun getUserId(): String
    fun setUserId(userID: String)
    fun getSessionId(): String
    fun setSessionId(sessionID: String)
    /**
     * Session duration and time sync have no setter here.
     */
    fun getSessionDuration(): Long
    fun getTimeSyncInMillis(): Long
    fun isAppInstallEvent(): Boolean
    fun setAppInstallEvent(value: Boolean)
    fun isAppUpdateEvent(): Boolean
    fun setAppUpdateEvent(value: Boolean)
    fun getAppInstallTime(): Long
    fun setAppInstallTime(value: Long)
    fun getAppUpdateTime(): Long
    fun setAppUpdateTime(value: Long)
    fun getSubDomain(): String
    fun setSubDomain(subDomain: String)
    fun isGdprCompliant(): Boolean
    fun setGdprCompliant(value: Boolean)
    fun isAutoCollectionDisabled(): Boolean
    fun getAppVersionName(): String
    fun setAppVersionName(appVersionName: String)
    fun isUserOptedOut(): Boolean
    fun shouldShowNotificationRationale(): Boolean
    fun shouldRefreshPush(): Boolean
    fun setNotificationRationale(bool: Boolean)
    fun setPushRefreshEventTime(time: Long)
    /**
     * Campaign attribution limits: a shelf life and a maximum list size, both plain ints with no
     * unit given here.
     */
    fun getCampaignAttributionShelfLife(): Int
    fun getCampaignAttributionMaxListSize(): Int
}
