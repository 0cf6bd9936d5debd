package com.ixvevel.colombia.android.internal;

/**
 * Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its internal store of device and request settings, under the SDK's own obfuscated names, as the
 * app's ad runtime calls it: l() holds what the device reports (advertising id, network type, user
 * agent, SDK defaults), F what goes with each request (lite mode, user agent, operator, density bucket,
 * request defaults). It keeps what it is given; with no ad server, nothing reads it.
 */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private String advertisingId;
    private int networkType;
    private String userAgent;
    private Object sdkDefaults;

    private a_2() {
    }

    public static a_2 l() {
        return INSTANCE;
    }

    /** Sets the advertising id. */
    public void a(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    /** Sets the network type. */
    public void e(int networkType) {
        this.networkType = networkType;
    }

    /** Sets the user agent. */
    public void g(String userAgent) {
        this.userAgent = userAgent;
    }

    /** Sets the SDK defaults. */
    public void c(Object sdkDefaults) {
        this.sdkDefaults = sdkDefaults;
    }

    /** The settings sent with each request. */
    public static final class F {
        private static int lite;
        private static String userAgent;
        private static String operator;
        private static String densityBucket;
        private static Object requestDefaults;

        private F() {
        }

        /** Sets lite mode. */
        public static void a(int value) {
            lite = value;
        }

        /** The user agent, or null before one is set. */
        public static String n() {
            return userAgent;
        }

        /** Sets the user agent. */
        public static void g(String value) {
            userAgent = value;
        }

        /** Sets the network operator's name. */
        public static void d(String value) {
            operator = value;
        }

        /** Sets the screen density bucket. */
        public static void f(String value) {
            densityBucket = value;
        }

        /** Sets the request defaults. */
        public static void b(Object value) {
            requestDefaults = value;
        }
    }
}
