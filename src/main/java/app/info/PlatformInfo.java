package app.info;

public abstract class PlatformInfo

{
    public static Builder newBuilder()
    {
        // Builders obtained here already have "android" applied through setPlatformName before
        // callers set anything else.
        return new SdkDetailValue.Builder().setPlatformName("android");
    }
    public abstract String getName();

    public abstract String getPlatform();

    public abstract int getVersionCode();

    public abstract static class Builder
    {
        public abstract Builder setVersionCode(int versionCode);

        public abstract Builder setPlatform(String platform);

        public abstract PlatformInfo build();
    }
}
