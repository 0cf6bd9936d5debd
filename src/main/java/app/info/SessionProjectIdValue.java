/*
 * Immutable session and project identifier pair made by the nested Builder. The builder rejects
 * null in its setters and refuses to build until both are set, so equals and hashCode call both
 * strings directly.
 */
package app.info;

final class SessionProjectIdValue extends SessionProjectId {
    private final String projectId;
    private final String sessionId;

    public String getProjectId() {
        return this.projectId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Equal to any SessionProjectId with the same session and project strings. The session is
     * compared first, and a mismatch skips the project check.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionProjectId)) {
            return false;
        }
        SessionProjectId that = (SessionProjectId) o;
        if (!this.sessionId.equals(that.getSessionId()) || !this.projectId.equals(that.getProjectId())) {
            equal = false;
        }
        return equal;
    }

    /**
     * The session hash is XORed with 1000003 and multiplied before the project hash is XORed in,
     * so the order of the two values affects the result.
     */
    public int hashCode() {
        return ((this.sessionId.hashCode() ^ 1000003) * 1000003) ^ this.projectId.hashCode();
    }

    /**
     * For session s1 and project p1 this gives 'SessionProjectIdModel{sessionID=s1,
     * projectID=p1}'.
     */
    public String toString() {
        String prefix = "SessionProjectIdModel{sessionID=";
        String projectLabel = ", projectID=";
        return prefix + this.sessionId + projectLabel + this.projectId + "}";
    }

    private SessionProjectIdValue(String sessionId, String projectId) {
        this.sessionId = sessionId;
        this.projectId = projectId;
    }

    static final class Builder extends SessionProjectId.Builder {
        private String projectId;
        private String sessionId;

        Builder() {
        }

        public SessionProjectId.Builder setSessionId(String sessionId) {
            if (sessionId == null) {
                throw new NullPointerException("Null sessionID");
            }
            this.sessionId = sessionId;
            return this;
        }

        public SessionProjectId.Builder setProjectId(String projectId) {
            if (projectId == null) {
                throw new NullPointerException("Null projectID");
            }
            this.projectId = projectId;
            return this;
        }

        /**
         * Lists each identifier never set. With neither set, the message is 'Missing required
         * properties: sessionID projectID'.
         */
        public SessionProjectId build() {
            String missing = "Missing required properties:";
            StringBuilder stringBuilder;
            if (this.sessionId == null || this.projectId == null) {
                stringBuilder = new StringBuilder();
                if (this.sessionId == null) {
                    stringBuilder.append(" sessionID");
                }
                if (this.projectId == null) {
                    stringBuilder.append(" projectID");
                }
                throw new IllegalStateException(missing + stringBuilder);
            }
            return new SessionProjectIdValue(this.sessionId, this.projectId);
        }
    }
}
