/*
 * Holds one user profile as three separate stores, all filled through the nested Builder: standard
 * fields under ProfileProperties keys, free-form custom properties, and saved fields that only
 * their own getters read. The typed Builder setters all go through two private helpers, set and
 * save, where a null value removes the key. build copies the three maps into the new profile, so
 * later builder calls never change a profile already built. getEventData merges only the standard
 * and custom maps, while sessionId and the saved fields stay out of it.
 */
package com.seldelix.entity.tracker;

import com.seldelix.entity.keys.Gender;
import com.seldelix.entity.keys.ProfileProperties;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A user profile: the standard fields, keyed by {@link ProfileProperties}, and custom properties.
 * Unset fields read as null.
 */
public final class SeldeLixUserProfile extends SeldeLixBaseEvent {
    /**
     * Returned by getEventName for every profile, whatever its contents.
     */
    public static final String EVENT_NAME = "PROFILE";

    /**
     * Insertion-ordered, so getEventData lists standard fields in the order they were first set.
     * Setting a key again keeps its place, but clearing it with null and setting it later moves it
     * to the end.
     */
    private final LinkedHashMap<String, Object> fields;
    /**
     * A plain HashMap, so custom properties come out of getEventData in no fixed order.
     */
    private final HashMap<String, Object> customPropertiesMap;
    /**
     * Read only by the saved-field getters; never merged into getEventData or printed by toString.
     */
    private final HashMap<String, Object> savedFields;
    private final String sessionId;
    private final boolean autoCollected;
    private final boolean backgroundEvent;

    /**
     * The copies are shallow. The maps are new, so builder changes made after build don't reach
     * this profile. A list passed to putStringList, however, is the same object in both.
     */
    private SeldeLixUserProfile(Builder builder) {
        this.fields = new LinkedHashMap<>(builder.fields);
        this.customPropertiesMap = new HashMap<>(builder.customProperties);
        this.savedFields = new HashMap<>(builder.savedFields);
        this.sessionId = builder.sessionId;
        this.autoCollected = builder.autoCollected;
        this.backgroundEvent = builder.backgroundEvent;
    }

    /**
     * Each call returns a separate, empty builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Looks up the property's string key, so an unset or cleared field gives null, and each typed
     * getter's cast passes that null through.
     */
    private Object field(ProfileProperties property) {
        return fields.get(property.getKey());
    }

    public String getFirstName() { return (String) field(ProfileProperties.FIRST_NAME); }
    public String getLastName() { return (String) field(ProfileProperties.LAST_NAME); }
    /** The {@link Gender#getValue()} of the gender set. */
    public String getGender() { return (String) field(ProfileProperties.GENDER); }
    /** In "yyyy-MM-dd" form. */
    public String getDateOfBirth() { return (String) field(ProfileProperties.DATE_OF_BIRTH); }
    /**
     * Boxed Integer, so an unset age reads as null; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getAge() { return (Integer) field(ProfileProperties.AGE); }
    public String getAddress() { return (String) field(ProfileProperties.ADDRESS); }
    public Integer getPinCode() { return (Integer) field(ProfileProperties.PIN_CODE); }
    public String getGcmId() { return (String) field(ProfileProperties.GCM_ID); }
    public String getFcmId() { return (String) field(ProfileProperties.FCM_ID); }
    public String getUaChannelId() { return (String) field(ProfileProperties.UA_CHANNEL_ID); }
    public Boolean getDisablePush() { return (Boolean) field(ProfileProperties.DISABLE_PUSH); }
    public Boolean getDisableEmail() { return (Boolean) field(ProfileProperties.DISABLE_EMAIL); }
    public Boolean getDisableSms() { return (Boolean) field(ProfileProperties.DISABLE_SMS); }
    public String getEmailId() { return (String) field(ProfileProperties.EMAIL_ID); }
    public String getMobileNumber() { return (String) field(ProfileProperties.MOBILE_NUMBER); }
    public String getAcquisitionSource() { return (String) field(ProfileProperties.ACQUISITION_SOURCE); }
    public String getAppStore() { return (String) field(ProfileProperties.APP_STORE); }
    public String getCarrier() { return (String) field(ProfileProperties.CARRIER); }
    public String getUtmSource() { return (String) field(ProfileProperties.UTM_SOURCE); }
    public String getUtmMedium() { return (String) field(ProfileProperties.UTM_MEDIUM); }
    public String getUtmCampaign() { return (String) field(ProfileProperties.UTM_CAMPAIGN); }
    public String getUtmContent() { return (String) field(ProfileProperties.UTM_CONTENT); }
    public String getUserId() { return (String) field(ProfileProperties.USER_ID); }

    // Fields that the saved-profile store keeps beside the standard ones; they are not sent.
    public String getOptIn() { return (String) savedFields.get("optIn"); }
    public String getWhatsappOptIn() { return (String) savedFields.get("whatsappOptIn"); }
    public String getLocation() { return (String) savedFields.get("location"); }
    public String getFirebaseId() { return (String) savedFields.get("firebaseId"); }
    public String getApnsToken() { return (String) savedFields.get("apnsToken"); }
    public String getDeviceId() { return (String) savedFields.get("deviceId"); }
    public String getCode() { return (String) savedFields.get("code"); }
    public String getCalledCode() { return (String) savedFields.get("calledCode"); }
    public String getConversionType() { return (String) savedFields.get("conversionType"); }
    public String getReferredBy() { return (String) savedFields.get("referredBy"); }
    public Integer getSessionCount() { return (Integer) savedFields.get("sessionCount"); }
    public Boolean getPushEnabled() { return (Boolean) savedFields.get("pushEnabled"); }
    public Boolean getEmailEnabled() { return (Boolean) savedFields.get("emailEnabled"); }
    public Boolean getSmsEnabled() { return (Boolean) savedFields.get("smsEnabled"); }

    /**
     * Carried beside the profile but left out of getEventData and toString.
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Never null; empty when no custom property was put.
     */
    public HashMap<String, Object> getCustomPropertiesMap() {
        // Returns the live map, not a copy, so changes made through it show up in later
        // getEventData calls.
        return customPropertiesMap;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public boolean isSessionIndependent() {
        // Always true for profiles, regardless of any session state.
        return true;
    }

    @Override
    public boolean isAutoCollected() {
        return autoCollected;
    }

    /**
     * Whether the app was in the background when the profile was made.
     */
    public boolean isBackgroundEvent() {
        return backgroundEvent;
    }

    /**
     * The standard fields that are set, then the custom properties, under their keys.
     */
    @Override
    public Map<String, Object> getEventData() {
        // Copying into a new LinkedHashMap keeps the standard-field order and leaves the fields
        // map itself untouched by the merge below.
        LinkedHashMap<String, Object> data = new LinkedHashMap<>(fields);
        // Custom entries go in after the standard ones. A custom key equal to a standard key's
        // string overwrites that value but keeps the standard key's earlier position: fields {a=1,
        // b=2} with custom {a=9, c=3} give {a=9, b=2, c=3}.
        data.putAll(customPropertiesMap);
        // The wrapper blocks puts and removes by callers, but the values, such as a custom list,
        // are the same objects this profile holds.
        return Collections.unmodifiableMap(data);
    }

    @Override
    public String toString() {
        // Shows only the standard and custom maps; saved fields, sessionId and the two flags are
        // left out.
        return "SeldeLixUserProfile{fields=" + fields + ", custom=" + customPropertiesMap + "}";
    }

    /**
     * Mutable and reusable. Each build snapshots the current maps, so one builder can make several
     * profiles, each keeping the state it had when built.
     */
    public static final class Builder {
        private final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();
        private final HashMap<String, Object> customProperties = new HashMap<>();
        private final HashMap<String, Object> savedFields = new HashMap<>();
        private String sessionId;
        /**
         * Both flags default to false when their setters are never called.
         */
        private boolean autoCollected;
        private boolean backgroundEvent;

        private Builder() {
        }

        public Builder setAutoCollected(boolean autoCollected) {
            this.autoCollected = autoCollected;
            return this;
        }

        public Builder setBackgroundEvent(boolean backgroundEvent) {
            this.backgroundEvent = backgroundEvent;
            return this;
        }

        /**
         * A null value removes the field, so it reads as unset.
         */
        private Builder set(ProfileProperties property, Object value) {
            // Removing the key instead of storing null keeps it out of getEventData entirely, so a
            // cleared field sends nothing.
            if (value == null) {
                fields.remove(property.getKey());
            } else {
                fields.put(property.getKey(), value);
            }
            return this;
        }

        public Builder setFirstName(String value) { return set(ProfileProperties.FIRST_NAME, value); }
        public Builder setLastName(String value) { return set(ProfileProperties.LAST_NAME, value); }
        /**
         * Stores the enum's getValue() result rather than the enum, and getGender returns that
         * stored value; a null Gender clears the field.
         */
        public Builder setGender(Gender value) { return set(ProfileProperties.GENDER, value == null ? null : value.getValue()); }
        public Builder setDateOfBirth(Date value) {
            // A new SimpleDateFormat on each call means no formatter instance is shared between
            // threads. Locale.US fixes the digit form. The day comes from the default time zone,
            // so one instant can give different days in different zones.
            return set(ProfileProperties.DATE_OF_BIRTH,
                    value == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(value));
        }
        public Builder setAge(Integer value) { return set(ProfileProperties.AGE, value); }
        public Builder setAddress(String value) { return set(ProfileProperties.ADDRESS, value); }
        public Builder setPinCode(Integer value) { return set(ProfileProperties.PIN_CODE, value); }
        public Builder setGcmId(String value) { return set(ProfileProperties.GCM_ID, value); }
        public Builder setFcmId(String value) { return set(ProfileProperties.FCM_ID, value); }
        public Builder setUaChannelId(String value) { return set(ProfileProperties.UA_CHANNEL_ID, value); }
        public Builder setDisablePush(Boolean value) { return set(ProfileProperties.DISABLE_PUSH, value); }
        public Builder setDisableEmail(Boolean value) { return set(ProfileProperties.DISABLE_EMAIL, value); }
        public Builder setDisableSms(Boolean value) { return set(ProfileProperties.DISABLE_SMS, value); }
        public Builder setEmailId(String value) { return set(ProfileProperties.EMAIL_ID, value); }
        public Builder setMobileNumber(String value) { return set(ProfileProperties.MOBILE_NUMBER, value); }
        public Builder setAcquisitionSource(String value) { return set(ProfileProperties.ACQUISITION_SOURCE, value); }
        public Builder setAppStore(String value) { return set(ProfileProperties.APP_STORE, value); }
        public Builder setCarrier(String value) { return set(ProfileProperties.CARRIER, value); }
        public Builder setUtmSource(String value) { return set(ProfileProperties.UTM_SOURCE, value); }
        public Builder setUtmMedium(String value) { return set(ProfileProperties.UTM_MEDIUM, value); }
        public Builder setUtmCampaign(String value) { return set(ProfileProperties.UTM_CAMPAIGN, value); }
        public Builder setUtmContent(String value) { return set(ProfileProperties.UTM_CONTENT, value); }
        public Builder setUserId(String value) { return set(ProfileProperties.USER_ID, value); }

        /**
         * A null value removes the saved field, so it reads as unset.
         */
        private Builder save(String name, Object value) {
            // Same removal rule as set, but applied to savedFields under the given literal name; a
            // getter must use the identical string to read the value back.
            if (value == null) {
                savedFields.remove(name);
            } else {
                savedFields.put(name, value);
            }
            return this;
        }

        public Builder setOptIn(String value) { return save("optIn", value); }
        public Builder setWhatsappOptIn(String value) { return save("whatsappOptIn", value); }
        public Builder setLocation(String value) { return save("location", value); }
        public Builder setFirebaseId(String value) { return save("firebaseId", value); }
        public Builder setApnsToken(String value) { return save("apnsToken", value); }
        public Builder setDeviceId(String value) { return save("deviceId", value); }
        /** The device id that the app keeps in its own store; saved as the profile's device id. */
        public Builder setDeviceInfo(String value) { return setDeviceId(value); }
        public Builder setCode(String value) { return save("code", value); }
        public Builder setCalledCode(String value) { return save("calledCode", value); }
        public Builder setConversionType(String value) { return save("conversionType", value); }
        public Builder setReferredBy(String value) { return save("referredBy", value); }
        public Builder setSessionCount(Integer value) { return save("sessionCount", value); }
        public Builder setPushEnabled(Boolean value) { return save("pushEnabled", value); }
        public Builder setEmailEnabled(Boolean value) { return save("emailEnabled", value); }
        public Builder setSmsEnabled(Boolean value) { return save("smsEnabled", value); }
        public Builder setProfileFlag(Boolean value) { return save("profileFlag", value); }

        /**
         * Stored as given, null included; it never enters any of the three maps.
         */
        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Custom properties; a null value is kept, so the key goes out empty.
         */
        public Builder putString(String key, String value) {
            customProperties.put(key, value);
            return this;
        }

        /**
         * The int is boxed, so it reads back from the custom map as an Integer.
         */
        public Builder putInt(String key, int value) {
            customProperties.put(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            customProperties.put(key, value);
            return this;
        }

        /**
         * Stores the list reference itself, so later changes to that list, even after build,
         * appear in the profile's custom properties.
         */
        public Builder putStringList(String key, List<String> value) {
            customProperties.put(key, value);
            return this;
        }

        /**
         * Each call makes an independent profile from the builder's state at that moment.
         */
        public SeldeLixUserProfile build() {
            return new SeldeLixUserProfile(this);
        }
    }
}
