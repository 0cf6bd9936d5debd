/*
 * Public contract for a pair of session and project identifier strings. newBuilder returns the
 * builder that makes sure both are present.
 */
package app.info;

public abstract class SessionProjectId {
    public abstract String getSessionId();

    public abstract String getProjectId();

    public static Builder newBuilder(){
        return new SessionProjectIdValue.Builder();
    }

    public
    abstract static class Builder {
        public abstract Builder setSessionId(String value);

        public abstract Builder setProjectId(String value);

        public abstract SessionProjectId build();
    }
}
