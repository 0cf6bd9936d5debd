/*
 * Builds lists of analytics string properties from optional system parameters. Both builders start
 * from an empty list and pass each field through addProperty, which drops null or empty values. A
 * null params object therefore yields an empty list, and an absent field simply leaves its key
 * out.
 */
package app.analytics

import com.ixvevel.np.data.model.analytics.Analytics
import com.ixvevel.np.data.model.analytics.AnalyticsSystemParams

fun MutableList<Analytics.Property>.addProperty(
    key: Analytics.Property.Key,
    value: String?,
) {
    // Skipping null and "" keeps unset fields out of the list instead of sending blank values; a
    // value such as " " still passes.
    if (!value.isNullOrEmpty()) {
        add(Analytics.Property.StringVal(key, value))
    }
}

fun growthProperties(params: AnalyticsSystemParams?): List<Analytics.Property> {
    return ArrayList<Analytics.Property>().apply {
        params?.let {
            addProperty(Analytics.Property.Key.GROWTH_RX_USER_ID, it.seldeLixUserId)
            addProperty(Analytics.Property.Key.APP_VERSION, it.appVersionCode)
            addProperty(Analytics.Property.Key.UTM_SOURCE, it.utmSource)
            addProperty(Analytics.Property.Key.UTM_CAMPAIGN, it.utmCampaign)
            addProperty(Analytics.Property.Key.UTM_MEDIUM, it.utmMedium)
            addProperty(Analytics.Property.Key.OEM_PARTNER, it.oemPartner)
            addProperty(Analytics.Property.Key.ACQUISITION_SOURCE, it.acquisitionSource)
        }
    }
}

/**
 * Shares the version, UTM, OEM and acquisition keys with growthProperties, and adds install,
 * device and platform fields.
 */
fun installProperties(params: AnalyticsSystemParams?): List<Analytics.Property> {
    return ArrayList<Analytics.Property>().apply {
        params?.let {
            addProperty(Analytics.Property.Key.APP_INSTALL_STATUS, it.appInstallStatus)
            addProperty(Analytics.Property.Key.INSTALL_SOURCE, it.installSource)
            addProperty(Analytics.Property.Key.ACQUISITION_SOURCE, it.acquisitionSource)
            addProperty(Analytics.Property.Key.APP_VERSION, it.appVersionCode)
            addProperty(Analytics.Property.Key.DEVICE_CATEGORY, it.deviceCategoryType)
            addProperty(Analytics.Property.Key.DEVICE_NAME, it.deviceName)
            addProperty(Analytics.Property.Key.PLATFORM, it.platform)
            // toString never yields an empty string here, so this key is added whenever params is
            // non-null.
            addProperty(Analytics.Property.Key.IS_NOTIFICATION_OPTED_IN, it.isNotificationDnd.toString())
            addProperty(Analytics.Property.Key.UTM_SOURCE, it.utmSource)
            addProperty(Analytics.Property.Key.UTM_CAMPAIGN, it.utmCampaign)
            addProperty(Analytics.Property.Key.UTM_MEDIUM, it.utmMedium)
            addProperty(Analytics.Property.Key.OEM_PARTNER, it.oemPartner)
        }
    }
}
