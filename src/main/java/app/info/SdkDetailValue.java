/*
 * Immutable SDK description extending PlatformInfo, made of a platform string, an SDK version
 * string and an int build number. getName returns the platform field, getPlatform returns
 * sdkVersion, and getVersionCode returns sdkBuild; on the builder, setPlatform fills sdkVersion.
 * Both strings must be non-null and the build number must be set, so equals and hashCode use the
 * strings without null checks.
 */
package app.info;

final class SdkDetailValue extends PlatformInfo {
    private final String platform;
    private final int sdkBuild;
    private final String sdkVersion;

    public String getName() {
        return this.platform;
    }

    public String getPlatform() {
        return this.sdkVersion;
    }

    public int getVersionCode() {
        return this.sdkBuild;
    }

    /**
     * Compares against any PlatformInfo through its getters, pairing platform with getName and
     * sdkVersion with getPlatform, as this class's own getters do. sdkBuild is compared by ==.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlatformInfo)) {
            return false;
        }
        PlatformInfo that = (PlatformInfo) o;
        if (!this.platform.equals(that.getName()) || !this.sdkVersion.equals(that.getPlatform()) || this.sdkBuild != that.getVersionCode()) {
            equal = false;
        }
        return equal;
    }

    /**
     * Combines the platform hash, then the SDK version hash, then the raw build number. The
     * running value is multiplied by 1000003 before each XOR, in the order equals compares the
     * fields.
     */
    public int hashCode() {
        return ((((this.platform.hashCode() ^ 1000003) * 1000003) ^ this.sdkVersion.hashCode()) * 1000003) ^ this.sdkBuild;
    }

    public String toString() {
        String prefix = "SdkDetailModel{platform=";
        String versionLabel = ", SDKVersion=";
        return prefix + this.platform + versionLabel + this.sdkVersion + ", SDKBuild=" + this.sdkBuild + "}";
    }

    private SdkDetailValue(String platform, String sdkVersion, int sdkBuild) {
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.sdkBuild = sdkBuild;
    }

    static final class Builder extends PlatformInfo.Builder {
        // bit 1 is set once the SDK build has been given
        private byte initBits;
        private String platform;
        private int sdkBuild;
        private String sdkVersion;

        Builder() {
        }

        /**
         * setPlatformName fills the platform field that getName reads.
         */
        public PlatformInfo.Builder setPlatformName(String platform) {
            if (platform == null) {
                throw new NullPointerException("Null platform");
            }
            this.platform = platform;
            return this;
        }

        /**
         * Stores its argument as sdkVersion, which is what getPlatform returns and what the '
         * SDKVersion' error names.
         */
        public PlatformInfo.Builder setPlatform(String sdkVersion) {
            if (sdkVersion == null) {
                throw new NullPointerException("Null SDKVersion");
            }
            this.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * Sets the build number read by getVersionCode and flags it as given, so a build of 0 is
         * still accepted.
         */
        public PlatformInfo.Builder setVersionCode(int sdkBuild) {
            this.sdkBuild = sdkBuild;
            this.initBits = (byte) (this.initBits | 1);
            return this;
        }

        /**
         * Throws IllegalStateException listing every missing value. With only setVersionCode
         * called, the message is 'Missing required properties: platform SDKVersion'.
         */
        public PlatformInfo build() {
            String missing = "Missing required properties:";
            StringBuilder stringBuilder;
            if (this.initBits != (byte) 1 || this.platform == null || this.sdkVersion == null) {
                stringBuilder = new StringBuilder();
                if (this.platform == null) {
                    stringBuilder.append(" platform");
                }
                if (this.sdkVersion == null) {
                    stringBuilder.append(" SDKVersion");
                }
                if ((this.initBits & 1) == 0) {
                    stringBuilder.append(" SDKBuild");
                }
                throw new IllegalStateException(missing + stringBuilder);
            }
            return new SdkDetailValue(this.platform, this.sdkVersion, this.sdkBuild);
        }
    }
}
