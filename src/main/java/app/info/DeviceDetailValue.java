/*
 * Immutable device record built by the nested Builder. The builder's setters refuse null for
 * manufacturer, model and OS version, and build refuses to run until those three and the API level
 * are given; only androidId may stay null. Because of that, equals and hashCode call methods on
 * the three strings without null checks and guard only androidId.
 */
package app.info;

final class DeviceDetailValue extends DeviceDetail {
    private final String androidId;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final int osApiLevel;
    private final String osVersion;

    public String getAndroidId() {
        return this.androidId;
    }

    public String getDeviceManufacturer() {
        return this.deviceManufacturer;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public int getOsApiLevel() {
        return this.osApiLevel;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    /**
     * Matches any DeviceDetail whose four required values are equal, then compares androidId,
     * where null matches only null.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceDetail)) {
            return false;
        }
        DeviceDetail that = (DeviceDetail) o;
        // Strings are compared by content and the API level by ==. A mismatch in any of them skips
        // straight to false.
        if (this.deviceManufacturer.equals(that.getDeviceManufacturer()) && this.deviceModel.equals(that.getDeviceModel()) && this.osVersion.equals(that.getOsVersion()) && this.osApiLevel == that.getOsApiLevel()) {
            if (this.androidId == null) {
                if (that.getAndroidId() == null) {
                    return equal;
                }
            } else if (this.androidId.equals(that.getAndroidId())) {
                return equal;
            }
            equal = false;
            return equal;
        }
        equal = false;
        return equal;
    }

    /**
     * Folds the fields in the same order as equals. Each step multiplies the running value by
     * 1000003 and XORs in the next field, with the API level used as its raw int. A null androidId
     * contributes 0.
     */
    public int hashCode() {
        int androidIdHash = 0;
        int h = ((((((this.deviceManufacturer.hashCode() ^ 1000003) * 1000003) ^ this.deviceModel.hashCode()) * 1000003) ^ this.osVersion.hashCode()) * 1000003) ^ this.osApiLevel;
        // The multiply for the last field is done before androidId's hash is known, so the null
        // case gets the same scaling as a present ID.
        int scaled = h * 1000003;
        if (this.androidId != null) {
            androidIdHash = this.androidId.hashCode();
        }
        return scaled ^ androidIdHash;
    }

    public String toString() {
        return "DeviceDetailModel{deviceManufacturer=" + this.deviceManufacturer + ", deviceModel=" + this.deviceModel + ", OSVersion=" + this.osVersion + ", OSAPILevel=" + this.osApiLevel + ", androidID=" + this.androidId + "}";
    }

    /**
     * Private, so values come only from Builder.build, which has already checked the required
     * fields.
     */
    private DeviceDetailValue(String deviceManufacturer, String deviceModel, String osVersion, int osApiLevel, String androidId) {
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
        this.osApiLevel = osApiLevel;
        this.androidId = androidId;
    }

    static final class Builder extends DeviceDetail.Builder {
        private String androidId;
        private String deviceManufacturer;
        private String deviceModel;
        // bit 1 is set once the OS API level has been given
        private byte initBits;
        private int osApiLevel;
        private String osVersion;

        Builder() {
        }

        /**
         * Throws IllegalStateException naming every missing field in one message, each with a
         * leading space. For example, with only the manufacturer and model set, the message ends
         * with ' OSVersion OSAPILevel'.
         */
        public DeviceDetail build() {
            // initBits must be exactly 1. The flag is needed because an int field defaults to 0,
            // so the level value alone cannot show whether it was ever set.
            if (this.initBits != (byte) 1 || this.deviceManufacturer == null || this.deviceModel == null || this.osVersion == null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (this.deviceManufacturer == null) {
                    stringBuilder.append(" deviceManufacturer");
                }
                if (this.deviceModel == null) {
                    stringBuilder.append(" deviceModel");
                }
                if (this.osVersion == null) {
                    stringBuilder.append(" OSVersion");
                }
                if ((this.initBits & 1) == 0) {
                    stringBuilder.append(" OSAPILevel");
                }
                throw new IllegalStateException("Missing required properties:" + stringBuilder);
            }
            return new DeviceDetailValue(this.deviceManufacturer, this.deviceModel, this.osVersion, this.osApiLevel, this.androidId);
        }

        /**
         * Fails fast with NullPointerException, so a null never reaches the fields that equals and
         * hashCode dereference. The two string setters below follow the same rule.
         */
        public DeviceDetail.Builder setDeviceManufacturer(String deviceManufacturer) {
            if (deviceManufacturer == null) {
                throw new NullPointerException("Null deviceManufacturer");
            }
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public DeviceDetail.Builder setDeviceModel(String deviceModel) {
            if (deviceModel == null) {
                throw new NullPointerException("Null deviceModel");
            }
            this.deviceModel = deviceModel;
            return this;
        }

        public DeviceDetail.Builder setOsVersion(String osVersion) {
            if (osVersion == null) {
                throw new NullPointerException("Null OSVersion");
            }
            this.osVersion = osVersion;
            return this;
        }

        /**
         * OR-ing sets the flag without disturbing other bits. Calling it twice just overwrites the
         * level.
         */
        public DeviceDetail.Builder setOsApiLevel(int osApiLevel) {
            this.osApiLevel = osApiLevel;
            this.initBits = (byte) (this.initBits | 1);
            return this;
        }

        /**
         * No null check: androidId is the one optional field, and passing null clears an earlier
         * value.
         */
        public DeviceDetail.Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }
    }
}
