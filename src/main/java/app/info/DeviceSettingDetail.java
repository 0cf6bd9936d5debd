/*
 * Public contract for two device settings, default locale and time zone, both held as strings.
 * newBuilder returns the builder that creates the concrete value.
 */
package app.info;

public abstract class DeviceSettingDetail {
    public static Builder newBuilder(){
        return new DeviceSettingDetailValue.Builder();
    }
    public abstract String getDeviceDefaultLocale();

    public abstract String getTimeZone();

    public abstract static class Builder{

        public abstract Builder setDeviceDefaultLocale(String value);

        public abstract Builder setTimeZone(String value);

        public abstract DeviceSettingDetail build();

    }
}
