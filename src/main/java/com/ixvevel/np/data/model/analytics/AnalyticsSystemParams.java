/*
 * Abstract value type paired with an abstract Builder: builder() returns a new
 * AnalyticsSystemParamsImpl.Builder, each setter returns the builder so calls chain, and build
 * produces the params. toBuilder returns a Builder from an existing instance.
 */
package com.ixvevel.np.data.model.analytics;

/**
 * The system parameters sent with every analytics event. {@link AnalyticsSystemParamsImpl} is
 * the value class that {@link #builder()} builds.
 */
public abstract class AnalyticsSystemParams {

    public abstract String getPlatform();

    public abstract String getDeviceName();

    public abstract String getSeldeLixUserId();

    public abstract String getAppVersionCode();

    public abstract String getDeviceCategoryType();

    public abstract String getInstallSource();

    public abstract String getAcquisitionSource();

    public abstract String getAppInstallStatus();

    public abstract String getNotification();

    /**
     * Notification state comes as two values: a string from getNotification and a separate boolean
     * from isNotificationDnd.
     */
    public abstract boolean isNotificationDnd();

    public abstract String getUtmSource();

    public abstract String getUtmCampaign();

    public abstract String getUtmMedium();

    public abstract String getOemPartner();

    public abstract boolean isLoggedIn();

    public abstract String getUserID();

    public abstract String getLoginMethod();

    public abstract Builder toBuilder();

    /**
     * Each call returns a fresh builder, so separate callers never share one.
     */
    public static Builder builder() {
        return new AnalyticsSystemParamsImpl.Builder();
    }

    /**
     * build is the only member here that turns a Builder into an AnalyticsSystemParams.
     */
    public abstract static class Builder {

        public abstract Builder setPlatform(String platform);

        public abstract Builder setDeviceName(String deviceName);

        public abstract Builder setSeldeLixUserId(String seldeLixUserId);

        public abstract Builder setAppVersionCode(String appVersionCode);

        public abstract Builder setDeviceCategoryType(String deviceCategoryType);

        public abstract Builder setInstallSource(String installSource);

        public abstract Builder setAcquisitionSource(String acquisitionSource);

        public abstract Builder setAppInstallStatus(String appInstallStatus);

        public abstract Builder setNotification(String notification);

        /**
         * Takes a primitive boolean, so no null can be passed for this field, unlike the String
         * setters.
         */
        public abstract Builder setNotificationDnd(boolean notificationDnd);

        public abstract Builder setUtmSource(String utmSource);

        public abstract Builder setUtmCampaign(String utmCampaign);

        public abstract Builder setUtmMedium(String utmMedium);

        public abstract Builder setOemPartner(String oemPartner);

        /**
         * Also a primitive boolean, so this field cannot receive null either.
         */
        public abstract Builder setLoggedIn(boolean loggedIn);

        public abstract Builder setUserID(String userID);

        public abstract Builder setLoginMethod(String loginMethod);

        public abstract AnalyticsSystemParams build();
    }
}
