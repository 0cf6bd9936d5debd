/*
 * Immutable implementation behind ApplicationDetail, reached only through its nested Builder,
 * which ApplicationDetail.newBuilder returns. The builder checks nothing, so either field may be
 * null, and equals and hashCode treat null as a value of its own.
 */
package app.info;

final class ApplicationDetailValue extends ApplicationDetail {
    private final String versionName;
    private final String versionCode;

    @Override
    public String getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getVersionName() {
        return this.versionName;
    }

    /**
     * Equal to any ApplicationDetail, not only this class, whose getters return matching values.
     * Two nulls in the same field count as a match.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ApplicationDetail)) {
            return false;
        }
        ApplicationDetail that = (ApplicationDetail) o;
        if (this.versionName != null ? this.versionName.equals(that.getVersionName()) : that.getVersionName() == null) {
            if (this.versionCode == null) {
                if (that.getVersionCode() == null) {
                    return equal;
                }
            } else if (this.versionCode.equals(that.getVersionCode())) {
                return equal;
            }
            equal = false;
            return equal;
        }
        equal = false;
        return equal;
    }

    /**
     * Starts from the name's hash (0 for null), XORs 1000003, multiplies by 1000003, then XORs the
     * code's hash. With both fields null, the int product 1000003 * 1000003 wraps to -721379959.
     */
    public int hashCode() {
        return (((this.versionName == null ? 0 : this.versionName.hashCode()) ^ 1000003) * 1000003) ^ (this.versionCode != null ? this.versionCode.hashCode() : 0);
    }

    public String toString() {
        return "ApplicationDetailModel{versionName=" + this.versionName + ", versionCode=" + this.versionCode + "}";
    }

    private ApplicationDetailValue(String versionName, String versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    static final class Builder extends ApplicationDetail.Builder {
        private String versionName;
        private String versionCode;

        Builder() {
        }

        /**
         * Copies whatever the setters stored, nulls included. Nothing is reset, so each further
         * call returns a new value with the same contents.
         */
        public ApplicationDetail build() {
            return new ApplicationDetailValue(this.versionName, this.versionCode);
        }

        public ApplicationDetail.Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public ApplicationDetail.Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
    }
}
