/*
 * Immutable locale and time-zone pair. Both fields are required: the Builder's setters reject null
 * and build rejects an unset field, so equals and hashCode can call the strings directly.
 */
package app.info;

final class DeviceSettingDetailValue extends DeviceSettingDetail {
    private final String deviceDefaultLocale;
    private final String timeZone;

    public String getDeviceDefaultLocale() {
        return this.deviceDefaultLocale;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * Equal to any DeviceSettingDetail with the same locale and time-zone strings. The first
     * mismatch short-circuits; otherwise the flag stays true.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof DeviceSettingDetail)) {
            return false;
        }
        DeviceSettingDetail that = (DeviceSettingDetail) o;
        if (!this.deviceDefaultLocale.equals(that.getDeviceDefaultLocale()) || !this.timeZone.equals(that.getTimeZone())) {
            equal = false;
        }
        return equal;
    }

    /**
     * Locale hash XOR 1000003, times 1000003, then XOR the time-zone hash. Fields are combined in
     * the same order equals checks them, so equal values hash alike.
     */
    public int hashCode() {
        return ((this.deviceDefaultLocale.hashCode() ^ 1000003) * 1000003) ^ this.timeZone.hashCode();
    }

    public String toString() {
        return "DeviceSettingDetailModel{deviceDefaultLocale=" + this.deviceDefaultLocale + ", timeZone=" + this.timeZone + "}";
    }

    private DeviceSettingDetailValue(String deviceDefaultLocale, String timeZone) {
        this.deviceDefaultLocale = deviceDefaultLocale;
        this.timeZone = timeZone;
    }

    static final class Builder extends DeviceSettingDetail.Builder {
        private String deviceDefaultLocale;
        private String timeZone;

        Builder() {
        }

        /**
         * Lists each unset field in the exception message. With neither set, the message is
         * 'Missing required properties: deviceDefaultLocale timeZone'.
         */
        public DeviceSettingDetail build() {
            if (this.deviceDefaultLocale == null || this.timeZone == null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (this.deviceDefaultLocale == null) {
                    stringBuilder.append(" deviceDefaultLocale");
                }
                if (this.timeZone == null) {
                    stringBuilder.append(" timeZone");
                }
                throw new IllegalStateException("Missing required properties:" + stringBuilder);
            }
            return new DeviceSettingDetailValue(this.deviceDefaultLocale, this.timeZone);
        }

        /**
         * Rejecting null here, with a field-specific message, means a null seen by build can only
         * mean the setter was never called.
         */
        public DeviceSettingDetail.Builder setDeviceDefaultLocale(String deviceDefaultLocale) {
            if (deviceDefaultLocale == null) {
                throw new NullPointerException("Null deviceDefaultLocale");
            }
            this.deviceDefaultLocale = deviceDefaultLocale;
            return this;
        }

        public DeviceSettingDetail.Builder setTimeZone(String timeZone) {
            if (timeZone == null) {
                throw new NullPointerException("Null timeZone");
            }
            this.timeZone = timeZone;
            return this;
        }
    }
}
