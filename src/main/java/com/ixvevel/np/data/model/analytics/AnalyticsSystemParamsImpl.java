/*
 * Holds an immutable set of seventeen analytics properties and provides the builder that creates
 * it. Callers fill a Builder through chained setters, and each setter rejects a null string at
 * once. build then either returns a new instance or throws IllegalStateException naming every
 * property not yet set. The two boolean properties cannot be null, so the builder records whether
 * they were set in a bit field instead. toBuilder goes the other way, seeding a Builder from an
 * existing instance so that a changed copy can be built. equals, hashCode and toString each cover
 * all seventeen fields, so a new property must be added to each of them and to both builder
 * constructors.
 */
package com.ixvevel.np.data.model.analytics;

/**
 * Package-private and final, so outside this package instances are reached only through the
 * AnalyticsSystemParams type and its Builder.
 */
final class AnalyticsSystemParamsImpl
        extends AnalyticsSystemParams {

    /**
     * Every field is final and set once in the constructor, and Builder.build is the only caller
     * of that private constructor in this class. Since build refuses null strings, all fifteen
     * String fields are non-null on any instance it returns, which equals and hashCode rely on
     * when they call methods on them directly.
     */
    private final String platform;
    private final String deviceName;
    private final String seldeLixUserId;
    private final String appVersionCode;
    private final String deviceCategoryType;
    private final String installSource;
    private final String acquisitionSource;
    private final String appInstallStatus;
    private final String notification;
    /**
     * A primitive, so it cannot be null; the builder tracks whether it was set through bit 0x1 of
     * initBits.
     */
    private final boolean notificationDnd;
    private final String utmSource;
    private final String utmCampaign;
    private final String utmMedium;
    private final String oemPartner;
    /**
     * A primitive like notificationDnd; the builder tracks it through bit 0x2 of initBits.
     */
    private final boolean loggedIn;
    private final String userID;
    private final String loginMethod;

    /**
     * Does no checks of its own and stores arguments as given, relying on build to have validated
     * them; arguments are positional, so the order must match the call in build exactly.
     */
    private AnalyticsSystemParamsImpl(String platform, String deviceName, String seldeLixUserId,
                                      String appVersionCode, String deviceCategoryType, String installSource, String acquisitionSource,
                                      String appInstallStatus, String notification, boolean notificationDnd, String utmSource, String utmCampaign,
                                      String utmMedium, String oemPartner, boolean loggedIn, String userID, String loginMethod) {
        this.platform = platform;
        this.deviceName = deviceName;
        this.seldeLixUserId = seldeLixUserId;
        this.appVersionCode = appVersionCode;
        this.deviceCategoryType = deviceCategoryType;
        this.installSource = installSource;
        this.acquisitionSource = acquisitionSource;
        this.appInstallStatus = appInstallStatus;
        this.notification = notification;
        this.notificationDnd = notificationDnd;
        this.utmSource = utmSource;
        this.utmCampaign = utmCampaign;
        this.utmMedium = utmMedium;
        this.oemPartner = oemPartner;
        this.loggedIn = loggedIn;
        this.userID = userID;
        this.loginMethod = loginMethod;
    }

    /**
     * #### System Params
     */
    @Override
    public String getPlatform() {
        // Non-null for any instance returned by build; the same holds for every String getter
        // below.
        return platform;
    }

    /**
     * #### System Params
     */
    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * #### System Params
     */
    @Override
    public String getSeldeLixUserId() {
        return seldeLixUserId;
    }

    /**
     * #### System Params
     */
    @Override
    public String getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * #### System Params
     */
    @Override
    public String getDeviceCategoryType() {
        return deviceCategoryType;
    }

    /**
     * #### System Params
     */
    @Override
    public String getInstallSource() {
        return installSource;
    }

    /**
     * #### System Params
     */
    @Override
    public String getAcquisitionSource() {
        return acquisitionSource;
    }

    /**
     * #### System Params
     */
    @Override
    public String getAppInstallStatus() {
        return appInstallStatus;
    }


    /**
     * #### System Params
     */
    @Override
    public String getNotification() {
        return notification;
    }


    /**
     * #### System Params
     */
    @Override
    public boolean isNotificationDnd() {
        return notificationDnd;
    }

    /**
     * #### System Params
     */
    @Override
    public String getUtmSource() {
        return utmSource;
    }


    /**
     * #### System Params
     */
    @Override
    public String getUtmCampaign() {
        return utmCampaign;
    }


    /**
     * #### System Params
     */
    @Override
    public String getUtmMedium() {
        return utmMedium;
    }

    /**
     * #### System Params
     */
    @Override
    public String getOemPartner() {
        return oemPartner;
    }


    /**
     * #### System Params
     */
    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }


    /**
     * #### System Params
     */
    @Override
    public String getUserID() {
        return userID;
    }


    /**
     * #### System Params
     */
    @Override
    public String getLoginMethod() {
        return loginMethod;
    }

    /**
     * Prints the base type name rather than the class name and lists all fields in declaration
     * order; for example an instance with loggedIn false ends with ", loggedIn=false, userID=...,
     * loginMethod=...}".
     */
    @Override
    public String toString() {
        return "AnalyticsSystemParams{"
                + "platform=" + platform
                + ", deviceName=" + deviceName
                + ", seldeLixUserId=" + seldeLixUserId
                + ", appVersionCode=" + appVersionCode
                + ", deviceCategoryType=" + deviceCategoryType
                + ", installSource=" + installSource
                + ", acquisitionSource=" + acquisitionSource
                + ", appInstallStatus=" + appInstallStatus
                + ", notification=" + notification
                + ", notificationDnd=" + notificationDnd
                + ", utmSource=" + utmSource
                + ", utmCampaign=" + utmCampaign
                + ", utmMedium=" + utmMedium
                + ", oemPartner=" + oemPartner
                + ", loggedIn=" + loggedIn
                + ", userID=" + userID
                + ", loginMethod=" + loginMethod
                + "}";
    }

    /**
     * Equality is field by field across all seventeen properties, so two instances built from the
     * same setter values are equal even though they are separate objects.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut that skips the seventeen comparisons when an object is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // Accepts any AnalyticsSystemParams, not only this class, and reads the other side through
        // its getters. This side's fields are non-null, so this.x.equals cannot throw here; if the
        // other object's getter returns null, String.equals yields false.
        if (o instanceof AnalyticsSystemParams) {
            AnalyticsSystemParams that = (AnalyticsSystemParams) o;
            return (this.platform.equals(that.getPlatform()))
                    && (this.deviceName.equals(that.getDeviceName()))
                    && (this.seldeLixUserId.equals(that.getSeldeLixUserId()))
                    && (this.appVersionCode.equals(that.getAppVersionCode()))
                    && (this.deviceCategoryType.equals(that.getDeviceCategoryType()))
                    && (this.installSource.equals(that.getInstallSource()))
                    && (this.acquisitionSource.equals(that.getAcquisitionSource()))
                    && (this.appInstallStatus.equals(that.getAppInstallStatus()))
                    && (this.notification.equals(that.getNotification()))
                    && this.notificationDnd == that.isNotificationDnd()
                    && (this.utmSource.equals(that.getUtmSource()))
                    && (this.utmCampaign.equals(that.getUtmCampaign()))
                    && (this.utmMedium.equals(that.getUtmMedium()))
                    && (this.oemPartner.equals(that.getOemPartner()))
                    && this.loggedIn == that.isLoggedIn()
                    && (this.userID.equals(that.getUserID()))
                    && (this.loginMethod.equals(that.getLoginMethod()));
        }
        // Reached for null and for any object that is not an AnalyticsSystemParams.
        return false;
    }

    /**
     * Combines fields in declaration order by multiplying the running value by the prime 1000003
     * and then XOR-ing in the next field's hash, so swapping two field values usually changes the
     * result.
     */
    @Override
    public int hashCode() {
        // Worked start: hash is 1, becomes 1000003 after the first multiply, then takes the XOR
        // with platform.hashCode() before the next multiply.
        int hash = 1;
        hash *= 1000003;
        hash ^= platform.hashCode();
        hash *= 1000003;
        hash ^= deviceName.hashCode();
        hash *= 1000003;
        hash ^= seldeLixUserId.hashCode();
        hash *= 1000003;
        hash ^= appVersionCode.hashCode();
        hash *= 1000003;
        hash ^= deviceCategoryType.hashCode();
        hash *= 1000003;
        hash ^= installSource.hashCode();
        hash *= 1000003;
        hash ^= acquisitionSource.hashCode();
        hash *= 1000003;
        hash ^= appInstallStatus.hashCode();
        hash *= 1000003;
        hash ^= notification.hashCode();
        hash *= 1000003;
        // 1231 for true and 1237 for false are the values Boolean.hashCode uses, so the booleans
        // mix in the same way as boxed Booleans would.
        hash ^= notificationDnd ? 1231 : 1237;
        hash *= 1000003;
        hash ^= utmSource.hashCode();
        hash *= 1000003;
        hash ^= utmCampaign.hashCode();
        hash *= 1000003;
        hash ^= utmMedium.hashCode();
        hash *= 1000003;
        hash ^= oemPartner.hashCode();
        hash *= 1000003;
        hash ^= loggedIn ? 1231 : 1237;
        hash *= 1000003;
        hash ^= userID.hashCode();
        hash *= 1000003;
        hash ^= loginMethod.hashCode();
        // The int multiplications overflow and wrap silently, which is expected here; only
        // consistency with equals matters, and equal field values always give the same result.
        return hash;
    }

    /**
     * The returned builder is preloaded with this instance's values and has both boolean bits set,
     * so build succeeds immediately. Setters on it change only the builder, never this immutable
     * instance.
     */
    @Override
    public AnalyticsSystemParams.Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable counterpart of the outer class; every setter returns this so calls can be chained,
     * and a value set twice keeps the last one.
     */
    static final class Builder
            extends AnalyticsSystemParams.Builder {

        private String platform;
        private String deviceName;
        private String seldeLixUserId;
        private String appVersionCode;
        private String deviceCategoryType;
        private String installSource;
        private String acquisitionSource;
        private String appInstallStatus;
        private String notification;
        private boolean notificationDnd;
        private String utmSource;
        private String utmCampaign;
        private String utmMedium;
        private String oemPartner;
        private boolean loggedIn;
        private String userID;
        private String loginMethod;
        /**
         * Bit 0x1 records that setNotificationDnd was called and bit 0x2 that setLoggedIn was
         * called, because a boolean's default false cannot show whether it was set. For example,
         * after only setLoggedIn(true) the value is 0x2, build fails, and its message names
         * notificationDnd.
         */
        private byte initBits;

        /**
         * Starts with every string null and initBits 0, so all seventeen properties must be set
         * before build succeeds.
         */
        Builder() {
        }

        /**
         * Copies each value through the source's getters, so it works for any
         * AnalyticsSystemParams and not only this class.
         */
        private Builder(AnalyticsSystemParams source) {
            this.platform = source.getPlatform();
            this.deviceName = source.getDeviceName();
            this.seldeLixUserId = source.getSeldeLixUserId();
            this.appVersionCode = source.getAppVersionCode();
            this.deviceCategoryType = source.getDeviceCategoryType();
            this.installSource = source.getInstallSource();
            this.acquisitionSource = source.getAcquisitionSource();
            this.appInstallStatus = source.getAppInstallStatus();
            this.notification = source.getNotification();
            this.notificationDnd = source.isNotificationDnd();
            this.utmSource = source.getUtmSource();
            this.utmCampaign = source.getUtmCampaign();
            this.utmMedium = source.getUtmMedium();
            this.oemPartner = source.getOemPartner();
            this.loggedIn = source.isLoggedIn();
            this.userID = source.getUserID();
            this.loginMethod = source.getLoginMethod();
            // Both booleans were just read from the source, so both bits are marked as set.
            this.initBits = (byte) 0x3;
        }

        @Override
        public AnalyticsSystemParams.Builder setPlatform(String platform) {
            // Null is rejected here with NullPointerException rather than at build, so the failure
            // points at the caller that passed it; every String setter below follows the same
            // pattern.
            if (platform == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = platform;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setDeviceName(String deviceName) {
            if (deviceName == null) {
                throw new NullPointerException("Null deviceName");
            }
            this.deviceName = deviceName;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setSeldeLixUserId(String seldeLixUserId) {
            if (seldeLixUserId == null) {
                throw new NullPointerException("Null seldeLixUserId");
            }
            this.seldeLixUserId = seldeLixUserId;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setAppVersionCode(String appVersionCode) {
            if (appVersionCode == null) {
                throw new NullPointerException("Null appVersionCode");
            }
            this.appVersionCode = appVersionCode;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setDeviceCategoryType(String deviceCategoryType) {
            if (deviceCategoryType == null) {
                throw new NullPointerException("Null deviceCategoryType");
            }
            this.deviceCategoryType = deviceCategoryType;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setInstallSource(String installSource) {
            if (installSource == null) {
                throw new NullPointerException("Null installSource");
            }
            this.installSource = installSource;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setAcquisitionSource(String acquisitionSource) {
            if (acquisitionSource == null) {
                throw new NullPointerException("Null acquisitionSource");
            }
            this.acquisitionSource = acquisitionSource;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setAppInstallStatus(String appInstallStatus) {
            if (appInstallStatus == null) {
                throw new NullPointerException("Null appInstallStatus");
            }
            this.appInstallStatus = appInstallStatus;
            return this;
        }


        @Override
        public AnalyticsSystemParams.Builder setNotification(String notification) {
            if (notification == null) {
                throw new NullPointerException("Null notification");
            }
            this.notification = notification;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setNotificationDnd(boolean notificationDnd) {
            // No null check is possible for a primitive, so the call itself is what counts,
            // recorded by OR-ing in bit 0x1; setting false still marks the property as set.
            this.notificationDnd = notificationDnd;
            this.initBits |= (byte) 0x1;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setUtmSource(String utmSource) {
            if (utmSource == null) {
                throw new NullPointerException("Null utmSource");
            }
            this.utmSource = utmSource;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setUtmCampaign(String utmCampaign) {
            if (utmCampaign == null) {
                throw new NullPointerException("Null utmCampaign");
            }
            this.utmCampaign = utmCampaign;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setUtmMedium(String utmMedium) {
            if (utmMedium == null) {
                throw new NullPointerException("Null utmMedium");
            }
            this.utmMedium = utmMedium;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setOemPartner(String oemPartner) {
            if (oemPartner == null) {
                throw new NullPointerException("Null oemPartner");
            }
            this.oemPartner = oemPartner;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setLoggedIn(boolean loggedIn) {
            // Same pattern as setNotificationDnd, using bit 0x2.
            this.loggedIn = loggedIn;
            this.initBits |= (byte) 0x2;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setUserID(String userID) {
            if (userID == null) {
                throw new NullPointerException("Null userID");
            }
            this.userID = userID;
            return this;
        }

        @Override
        public AnalyticsSystemParams.Builder setLoginMethod(String loginMethod) {
            if (loginMethod == null) {
                throw new NullPointerException("Null loginMethod");
            }
            this.loginMethod = loginMethod;
            return this;
        }

        @Override
        public AnalyticsSystemParams build() {
            // Succeeds only when both boolean bits are set and all fifteen strings are non-null. A
            // builder from toBuilder passes at once, while a fresh Builder passes only after every
            // setter has been called at least once.
            if (initBits == 0x3
                    && platform != null
                    && deviceName != null
                    && seldeLixUserId != null
                    && appVersionCode != null
                    && deviceCategoryType != null
                    && installSource != null
                    && acquisitionSource != null
                    && appInstallStatus != null
                    && notification != null
                    && utmSource != null
                    && utmCampaign != null
                    && utmMedium != null
                    && oemPartner != null
                    && userID != null
                    && loginMethod != null) {
                // The builder stays usable after this call; its later setters do not affect the
                // returned instance, whose fields are final and hold immutable values.
                return new AnalyticsSystemParamsImpl(
                        platform,
                        deviceName,
                        seldeLixUserId,
                        appVersionCode,
                        deviceCategoryType,
                        installSource,
                        acquisitionSource,
                        appInstallStatus,
                        notification,
                        notificationDnd,
                        utmSource,
                        utmCampaign,
                        utmMedium,
                        oemPartner,
                        loggedIn,
                        userID,
                        loginMethod);
            }
            // Failure path: each missing property name is appended with a leading space. For
            // example, after only setPlatform the message reads "Missing required properties:
            // deviceName seldeLixUserId ... loginMethod".
            StringBuilder missing = new StringBuilder();
            if (platform == null) {
                missing.append(" platform");
            }
            if (deviceName == null) {
                missing.append(" deviceName");
            }
            if (seldeLixUserId == null) {
                missing.append(" seldeLixUserId");
            }
            if (appVersionCode == null) {
                missing.append(" appVersionCode");
            }
            if (deviceCategoryType == null) {
                missing.append(" deviceCategoryType");
            }
            if (installSource == null) {
                missing.append(" installSource");
            }
            if (acquisitionSource == null) {
                missing.append(" acquisitionSource");
            }
            if (appInstallStatus == null) {
                missing.append(" appInstallStatus");
            }
            if (notification == null) {
                missing.append(" notification");
            }
            // Booleans are reported from initBits rather than from a null test, since their value
            // alone cannot show whether they were set.
            if ((initBits & 0x1) == 0) {
                missing.append(" notificationDnd");
            }
            if (utmSource == null) {
                missing.append(" utmSource");
            }
            if (utmCampaign == null) {
                missing.append(" utmCampaign");
            }
            if (utmMedium == null) {
                missing.append(" utmMedium");
            }
            if (oemPartner == null) {
                missing.append(" oemPartner");
            }
            if ((initBits & 0x2) == 0) {
                missing.append(" loggedIn");
            }
            if (userID == null) {
                missing.append(" userID");
            }
            if (loginMethod == null) {
                missing.append(" loginMethod");
            }
            // No instance is created on this path, so a builder missing any property never yields
            // a partially filled object.
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
