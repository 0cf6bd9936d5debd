/*
 * Enumerates the standard profile fields, each with the lower snake case key that getKey returns.
 * Most keys spell out the constant name; DATE_OF_BIRTH is the exception, with the short key "dob".
 */
package com.seldelix.entity.keys;

/**
 * The standard profile fields, by the key under which they are set from a map and sent.
 */
public enum ProfileProperties {
    FIRST_NAME("first_name"),
    LAST_NAME("last_name"),
    GENDER("gender"),
    DATE_OF_BIRTH("dob"),
    AGE("age"),
    ADDRESS("address"),
    PIN_CODE("pin_code"),
    GCM_ID("gcm_id"),
    FCM_ID("fcm_id"),
    UA_CHANNEL_ID("ua_channel_id"),
    DISABLE_PUSH("disable_push"),
    DISABLE_EMAIL("disable_email"),
    DISABLE_SMS("disable_sms"),
    EMAIL_ID("email_id"),
    MOBILE_NUMBER("mobile_number"),
    ACQUISITION_SOURCE("acquisition_source"),
    APP_STORE("app_store"),
    CARRIER("carrier"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_CONTENT("utm_content"),
    USER_ID("user_id");

    private final String key;

    ProfileProperties(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
