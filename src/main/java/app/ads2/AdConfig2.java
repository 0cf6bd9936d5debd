/*
 * Holds an immutable ad configuration: width, height, unit id, type, test flag and placement.
 * Values are set on the nested builder with chained setters, and build copies them into a new
 * AdConfig2 through the builder's static read helpers. Fields that are never set keep Java
 * defaults, so an untouched builder yields zeros, false and null strings.
 */
package app.ads2;

public final class AdConfig2 {


    private final int adWidth;
    private final int adHeight;
    private final String adUnitId;
    private final int adType;
    private final boolean testMode;

    private final String placement;

    public int getAdType() {
        return adType;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Private, so instances come only from AdConfigBuilder.build; each field is copied once here
     * and cannot change afterward.
     */
    private AdConfig2(AdConfigBuilder b) {
        this.adWidth = AdConfigBuilder.readAdWidth(b);
        this.adHeight = AdConfigBuilder.readAdHeight(b);
        this.adUnitId = AdConfigBuilder.readAdUnitId(b);
        this.adType = AdConfigBuilder.readAdType(b);
        this.testMode = AdConfigBuilder.readTestMode(b);
        this.placement = AdConfigBuilder.readPlacement(b);
    }

    /**
     * Mutable and reusable: after build, further setter calls affect only configs built later,
     * because each built object holds its own copies of the field values.
     */
    public static class AdConfigBuilder {
        private int adWidth;

        private int adHeight;
        private String adUnitId;
        private int adType;
        private boolean testMode;

        private String placement;

        /**
         * Static read helpers that the AdConfig2 constructor uses to copy each builder field.
         */
        static int readAdWidth(AdConfigBuilder b) {
            return b.adWidth;
        }

        static String readAdUnitId(AdConfigBuilder b) {
            return b.adUnitId;
        }

        static int readAdHeight(AdConfigBuilder b) {
            return b.adHeight;
        }

        static int readAdType(AdConfigBuilder b) {
            return b.adType;
        }

        static String readPlacement(AdConfigBuilder b) {
            return b.placement;
        }

        static boolean readTestMode(AdConfigBuilder b) {
            return b.testMode;
        }


        public AdConfig2 build() {
            return new AdConfig2(this);
        }

        /**
         * Each setter stores its value unchecked and returns this, e.g. new
         * AdConfigBuilder().setAdWidth(320).setAdHeight(50).build().
         */
        public AdConfigBuilder setAdWidth(int adWidth) {
            this.adWidth = adWidth;
            return this;
        }

        public AdConfigBuilder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public AdConfigBuilder setAdHeight(int adHeight) {
            this.adHeight = adHeight;
            return this;
        }

        public AdConfigBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public AdConfigBuilder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public AdConfigBuilder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }
    }
}
