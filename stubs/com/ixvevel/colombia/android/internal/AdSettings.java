package com.ixvevel.colombia.android.internal;

/**
 * Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its internal store of device and request settings, as the
 * app's ad runtime calls it: getInstance() holds what the device reports (advertising id, network type, user
 * agent, SDK defaults), RequestSettings what goes with each request (lite mode, user agent, operator, density bucket,
 * request defaults). It keeps what it is given; with no ad server, nothing reads it.
 */
public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    private String advertisingId;
    private int networkType;
    private String userAgent;
    private Object sdkDefaults;

    private AdSettings() {
    }

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setSdkDefaults(Object sdkDefaults) {
        this.sdkDefaults = sdkDefaults;
    }

    /** The settings sent with each request. */
    public static final class RequestSettings {
        private static int lite;
        private static String userAgent;
        private static String operator;
        private static String densityBucket;
        private static Object requestDefaults;

        private RequestSettings() {
        }

        public static void setLiteMode(int value) {
            lite = value;
        }

        /** The user agent, or null before one is set. */
        public static String getUserAgent() {
            return userAgent;
        }

        public static void setUserAgent(String value) {
            userAgent = value;
        }

        /** Sets the network operator's name. */
        public static void setOperator(String value) {
            operator = value;
        }

        public static void setDensityBucket(String value) {
            densityBucket = value;
        }

        public static void setRequestDefaults(Object value) {
            requestDefaults = value;
        }
    }
}
