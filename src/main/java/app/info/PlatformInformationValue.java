/*
 * Immutable aggregate of the detail values, an optional e-mail string and a Boolean notifications
 * flag, created only through the nested Builder. The Builder's setters reject null for every part
 * except the e-mail, and build checks the same parts. So equals and hashCode call the five
 * required fields directly and null-check only primaryEmailId. Equality, hashing and toString each
 * delegate to the parts' own methods.
 */
package app.info;

final class PlatformInformationValue extends PlatformInformation {
    private final ApplicationDetail applicationDetail;
    private final DeviceDetail deviceDetail;
    private final DeviceSettingDetail deviceSettingDetail;
    /**
     * Boxed Boolean, so the builder can tell an unset flag (null) from false.
     */
    private final Boolean notificationsEnabled;
    private final String primaryEmailId;
    private final PlatformInfo sdkDetail;

    public ApplicationDetail applicationDetail() {
        return this.applicationDetail;
    }

    public DeviceDetail deviceDetail() {
        return this.deviceDetail;
    }

    public PlatformInfo sdkDetail() {
        return this.sdkDetail;
    }

    public DeviceSettingDetail deviceSettingDetail() {
        return this.deviceSettingDetail;
    }


    public Boolean notificationsEnabled() {
        return this.notificationsEnabled;
    }

    /**
     * Matches any PlatformInformation whose four detail parts are equal under their own equals,
     * whose e-mails are both null or equal, and whose notifications flags are equal.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlatformInformation)) {
            return false;
        }
        PlatformInformation that = (PlatformInformation) o;
        // The chain stops at the first unequal part, so the equals methods of later parts are not
        // called.
        if (this.applicationDetail.equals(that.applicationDetail()) && this.deviceDetail.equals(that.deviceDetail()) && this.sdkDetail.equals(that.sdkDetail()) && this.deviceSettingDetail.equals(that.deviceSettingDetail())) {
            if (this.primaryEmailId == null) {
                if (that.mPrimaryEmailId() == null) {
                    // Reached only when the e-mails match. The flag comparison decides the final
                    // result, using Boolean.equals because the field is boxed.
                    return this.notificationsEnabled.equals(that.notificationsEnabled());
                }
            } else if (this.primaryEmailId.equals(that.mPrimaryEmailId())) {
                return this.notificationsEnabled.equals(that.notificationsEnabled());
            }
            equal = false;
            return equal;
        }
        equal = false;
        return equal;
    }

    public String mPrimaryEmailId() {
        return this.primaryEmailId;
    }

    /**
     * Folds the fields in equals order with the 1000003 multiply-and-XOR. The inputs are each
     * detail's hashCode, then the e-mail's hash or 0 for null, then Boolean.hashCode of the flag
     * (1231 for true, 1237 for false).
     */
    public int hashCode() {
        int emailHash = 0;
        int h = ((((((this.applicationDetail.hashCode() ^ 1000003) * 1000003) ^ this.deviceDetail.hashCode()) * 1000003) ^ this.sdkDetail.hashCode()) * 1000003) ^ this.deviceSettingDetail.hashCode();
        // Scaling before the e-mail test keeps a null e-mail on the same multiply chain as a
        // present one.
        int scaled = h * 1000003;
        if (this.primaryEmailId != null) {
            emailHash = this.primaryEmailId.hashCode();
        }
        return ((scaled ^ emailHash) * 1000003) ^ this.notificationsEnabled.hashCode();
    }

    /**
     * Each nested part is appended through its own toString. A null e-mail prints as 'null', as
     * StringBuilder.append does for a null String.
     */
    public String toString() {
        ApplicationDetail applicationDetail = this.applicationDetail;
        String prefix = "PlatformInformationDetailModel{applicationDetailModel=";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(applicationDetail);
        stringBuilder.append(", deviceDetailModel=");
        stringBuilder.append(this.deviceDetail);
        stringBuilder.append(", sdkDetailModel=");
        stringBuilder.append(this.sdkDetail);
        stringBuilder.append(", deviceSettingDetailModel=");
        stringBuilder.append(this.deviceSettingDetail);
        stringBuilder.append(", ");
        stringBuilder.append("primaryEmailID=");
        stringBuilder.append(this.primaryEmailId);
        stringBuilder.append(", notificationsEnabled=");
        stringBuilder.append(this.notificationsEnabled);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * Private: only Builder.build calls it, after its required-field check.
     */
    private PlatformInformationValue(ApplicationDetail applicationDetail, DeviceDetail deviceDetail, PlatformInfo sdkDetail, DeviceSettingDetail deviceSettingDetail, String primaryEmailId, Boolean notificationsEnabled) {
        this.applicationDetail = applicationDetail;
        this.deviceDetail = deviceDetail;
        this.sdkDetail = sdkDetail;
        this.deviceSettingDetail = deviceSettingDetail;
        this.primaryEmailId = primaryEmailId;
        this.notificationsEnabled = notificationsEnabled;
    }

    static final class Builder extends PlatformInformation.Builder {
        private ApplicationDetail applicationDetail;
        private DeviceDetail deviceDetail;
        private DeviceSettingDetail deviceSettingDetail;
        private Boolean notificationsEnabled;
        private String primaryEmailId;
        private PlatformInfo sdkDetail;

        Builder() {
        }

        /**
         * Returns at once when all five required parts are present, passing the e-mail through
         * even if it is null. Otherwise the message lists every missing part. For example, with
         * only the application detail set, it ends with ' deviceDetailModel sdkDetailModel
         * deviceSettingDetailModel notificationsEnabled'.
         */
        public PlatformInformation build() {
            StringBuilder stringBuilder;
            if (this.applicationDetail != null && this.deviceDetail != null && this.sdkDetail != null && this.deviceSettingDetail != null && this.notificationsEnabled != null) {
                return new PlatformInformationValue(this.applicationDetail, this.deviceDetail, this.sdkDetail, this.deviceSettingDetail, this.primaryEmailId, this.notificationsEnabled);
            }
            stringBuilder = new StringBuilder();
            if (this.applicationDetail == null) {
                stringBuilder.append(" applicationDetailModel");
            }
            if (this.deviceDetail == null) {
                stringBuilder.append(" deviceDetailModel");
            }
            if (this.sdkDetail == null) {
                stringBuilder.append(" sdkDetailModel");
            }
            if (this.deviceSettingDetail == null) {
                stringBuilder.append(" deviceSettingDetailModel");
            }
            if (this.notificationsEnabled == null) {
                stringBuilder.append(" notificationsEnabled");
            }
            throw new IllegalStateException("Missing required properties:" + stringBuilder);
        }

        /**
         * Each required setter throws NullPointerException on null, with a message naming the
         * part. So a required field holds null only before its setter is first called.
         */
        public PlatformInformation.Builder setApplicationDetail(ApplicationDetail applicationDetail) {
            if (applicationDetail == null) {
                throw new NullPointerException("Null applicationDetailModel");
            }
            this.applicationDetail = applicationDetail;
            return this;
        }

        public PlatformInformation.Builder setDeviceDetail(DeviceDetail deviceDetail) {
            if (deviceDetail == null) {
                throw new NullPointerException("Null deviceDetailModel");
            }
            this.deviceDetail = deviceDetail;
            return this;
        }

        public PlatformInformation.Builder setSdkDetail(PlatformInfo sdkDetail) {
            if (sdkDetail == null) {
                throw new NullPointerException("Null sdkDetailModel");
            }
            this.sdkDetail = sdkDetail;
            return this;
        }

        public PlatformInformation.Builder setDeviceSettingDetail(DeviceSettingDetail deviceSettingDetail) {
            if (deviceSettingDetail == null) {
                throw new NullPointerException("Null deviceSettingDetailModel");
            }
            this.deviceSettingDetail = deviceSettingDetail;
            return this;
        }

        /**
         * No null check: the e-mail is the one optional part, and passing null clears a value set
         * earlier.
         */
        public PlatformInformation.Builder setPrimaryEmailId(String primaryEmailId) {
            this.primaryEmailId = primaryEmailId;
            return this;
        }

        /**
         * Takes a boxed Boolean and rejects null, so a built value always holds true or false.
         */
        public PlatformInformation.Builder setNotificationsEnabled(Boolean notificationsEnabled) {
            if (notificationsEnabled == null) {
                throw new NullPointerException("Null notificationsEnabled");
            }
            this.notificationsEnabled = notificationsEnabled;
            return this;
        }
    }
}
