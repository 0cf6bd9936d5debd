/*
 * Public face of an immutable pair of version name and version code strings. newBuilder returns
 * the package-private builder, and its build returns the concrete value.
 */
package app.info;

public abstract class ApplicationDetail {
    public static Builder newBuilder(){
        return new ApplicationDetailValue.Builder();
    }

    public abstract String getVersionName();
    public abstract String getVersionCode();

    public abstract static class Builder{
        public abstract Builder setVersionName(String value);
        public abstract Builder setVersionCode(String value);

        public abstract ApplicationDetail build();
    }
}
