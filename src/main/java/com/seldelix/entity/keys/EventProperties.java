/*
 * Lists the property keys the SDK adds to events on its own, each constant carrying its key
 * through getKey. Every key is lower snake case except DEVICE_TIMEZONE, whose key is upper case,
 * so code that matches keys by text has to use getKey.
 */
package com.seldelix.entity.keys;

/**
 * Keys of the properties that the SDK adds to events by itself.
 */
public enum EventProperties {
    APP_VERSION_NAME("app_version_name"),
    APP_VERSION_CODE("app_version_code"),
    DEVICE_MANUFACTURER("device_manufacturer"),
    DEVICE_MODEL("device_model"),
    OS_VERSION("os_version"),
    OS_API_LEVEL("os_api_level"),
    DEVICE_LOCALE("device_locale"),
    DEVICE_TIMEZONE("DEVICE_TIMEZONE"),
    NETWORK("network"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    ADVERTISING_ID("advertising_id"),
    APP_INSTALL_TIME("app_install_time"),
    APP_UPDATE_TIME("app_update_time"),
    NEW_VERSION_NAME("new_version_name"),
    OLD_VERSION_NAME("old_version_name"),
    EU_USER("eu_user"),
    PUSHNOTI_STATUS("pushnoti_status"),
    GRX_SUBDOMAIN("grx_subdomain"),
    GRX_UTM_SOURCE("grx_utm_source"),
    /**
     * SeldeLixEventDetailModel reads this key and GRX_CAMPAIGN_ID back out of an event's
     * properties.
     */
    GRX_UTM_MEDIUM("grx_utm_medium"),
    GRX_UTM_CAMPAIGN("grx_utm_campaign"),
    GRX_VARIANT_ID("grx_variant_id"),
    GRX_NOTI_ID("grx_noti_id"),
    GRX_CAMPAIGN_ID("grx_campaign_id"),
    GRX_COHORT_ID("grx_cohort_id"),
    GRX_SESSION_ATTRIBUTES("grx_session_attributes");

    private final String key;

    EventProperties(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
