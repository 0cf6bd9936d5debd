/*
 * Public contract for device facts: manufacturer, model, OS version, OS API level and Android ID.
 * Callers get a builder from newBuilder, set each value, then call build, which rejects a missing
 * required value.
 */
package app.info;

public abstract class DeviceDetail {
    public static Builder newBuilder(){
        return new DeviceDetailValue.Builder();
    }
    public abstract String getDeviceManufacturer();

    public abstract String getDeviceModel();

    public abstract String getOsVersion();

    public abstract int getOsApiLevel();

    public abstract String getAndroidId();

    public abstract static class Builder{
        public abstract Builder setDeviceManufacturer(String value);

        public abstract Builder setDeviceModel(String value);

        public abstract Builder setOsVersion(String value);

        public abstract Builder setOsApiLevel(int value);

        public abstract Builder setAndroidId(String value);

        public abstract DeviceDetail build();
    }

}
