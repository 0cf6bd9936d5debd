/*
 * Public contract for one combined snapshot: application, device, SDK and device-setting details,
 * an optional primary e-mail and a notifications flag. Callers fill a builder from newBuilder, and
 * build requires every part except the e-mail.
 */
package app.info;

public abstract class PlatformInformation {
    public abstract ApplicationDetail applicationDetail();

    public abstract DeviceDetail deviceDetail();

    public abstract PlatformInfo sdkDetail();

    public abstract DeviceSettingDetail deviceSettingDetail();

    /**
     * Returns the optional e-mail, which may be null.
     */
    public abstract String mPrimaryEmailId();

    public abstract Boolean notificationsEnabled();

    public static Builder newBuilder() {
        return new PlatformInformationValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setApplicationDetail(ApplicationDetail value);

        public abstract Builder setDeviceDetail(DeviceDetail value);

        public abstract Builder setSdkDetail(PlatformInfo value);

        public abstract Builder setDeviceSettingDetail(DeviceSettingDetail value);

        public abstract Builder setPrimaryEmailId(String value);

        public abstract Builder setNotificationsEnabled(Boolean value);

        public abstract PlatformInformation build();
    }

}
