/*
 * Holds nine configuration values as one immutable object: title, small and big logo images,
 * apiURL, logo text, view-all text, discount suffix, a list of country codes and deviceDpi. It
 * provides field-based equality, hashing and a readable toString. Values arrive through the nested
 * Builder. Its setters store each value, and build() checks that apiURL and deviceDpi are set
 * before passing all nine, in declaration order, to the concrete AutoValue_ValmeRoConfiguration
 * subclass. Only apiURL and deviceDpi are required and non-null in every instance, which equals
 * and hashCode rely on; every other field may be null.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

import java.util.List;

abstract class $AutoValue_ValmeRoConfiguration extends ValmeRoConfiguration {

    private final String title;
    private final String smallLogoImage;
    private final String bigLogoImage;
    private final String apiURL;
    private final String logoText;
    private final String viewAllText;
    private final String discountSuffix;
    /**
     * Kept as the exact list reference passed in, since no copy is made here, so later changes to
     * that list show through the getter, equals and hashCode.
     */
    private final List<String> applicableCountryCodes;
    private final String deviceDpi;

    /**
     * Parameter order must match both the builder's build() call and the parcel read order in the
     * subclass; most parameters are Strings, so swapping two of them would still compile.
     */
    $AutoValue_ValmeRoConfiguration(
            String title,
            String smallLogoImage,
            String bigLogoImage,
            String apiURL,
            String logoText,
            String viewAllText,
            String discountSuffix,
            List<String> applicableCountryCodes,
            String deviceDpi) {
        this.title = title;
        this.smallLogoImage = smallLogoImage;
        this.bigLogoImage = bigLogoImage;
        // These checks also cover construction that bypasses the builder, such as rebuilding from
        // a parcel, so a null apiURL or deviceDpi fails here rather than later in equals or
        // hashCode.
        if (apiURL == null) {
            throw new NullPointerException("Null apiURL");
        }
        this.apiURL = apiURL;
        this.logoText = logoText;
        this.viewAllText = viewAllText;
        this.discountSuffix = discountSuffix;
        this.applicableCountryCodes = applicableCountryCodes;
        if (deviceDpi == null) {
            throw new NullPointerException("Null deviceDpi");
        }
        this.deviceDpi = deviceDpi;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSmallLogoImage() {
        return smallLogoImage;
    }

    @Override
    public String getBigLogoImage() {
        return bigLogoImage;
    }

    @Override
    public String getApiURL() {
        return apiURL;
    }

    @Override
    public String getLogoText() {
        return logoText;
    }

    @Override
    public String getViewAllText() {
        return viewAllText;
    }

    @Override
    public String getDiscountSuffix() {
        return discountSuffix;
    }

    @Override
    public List<String> getApplicableCountryCodes() {
        return applicableCountryCodes;
    }

    @Override
    public String getDeviceDpi() {
        return deviceDpi;
    }

    /**
     * Prints every field in declaration order; a null field appears as the text null, and the
     * country code list appears through its own toString.
     */
    @Override
    public String toString() {
        return "ValmeRoConfiguration{"
                + "title=" + title + ", "
                + "smallLogoImage=" + smallLogoImage + ", "
                + "bigLogoImage=" + bigLogoImage + ", "
                + "apiURL=" + apiURL + ", "
                + "logoText=" + logoText + ", "
                + "viewAllText=" + viewAllText + ", "
                + "discountSuffix=" + discountSuffix + ", "
                + "applicableCountryCodes=" + applicableCountryCodes + ", "
                + "deviceDpi=" + deviceDpi
                + "}";
    }

    /**
     * Equality is by field values against any ValmeRoConfiguration, read through its getters,
     * not only against this class. Nullable fields match when both are null. apiURL and deviceDpi
     * are compared directly because the constructor rules out null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ValmeRoConfiguration) {
            ValmeRoConfiguration that = (ValmeRoConfiguration) o;
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && ((this.smallLogoImage == null) ? (that.getSmallLogoImage() == null) : this.smallLogoImage.equals(that.getSmallLogoImage()))
                    && ((this.bigLogoImage == null) ? (that.getBigLogoImage() == null) : this.bigLogoImage.equals(that.getBigLogoImage()))
                    && this.apiURL.equals(that.getApiURL())
                    && ((this.logoText == null) ? (that.getLogoText() == null) : this.logoText.equals(that.getLogoText()))
                    && ((this.viewAllText == null) ? (that.getViewAllText() == null) : this.viewAllText.equals(that.getViewAllText()))
                    && ((this.discountSuffix == null) ? (that.getDiscountSuffix() == null) : this.discountSuffix.equals(that.getDiscountSuffix()))
                    && ((this.applicableCountryCodes == null) ? (that.getApplicableCountryCodes() == null) : this.applicableCountryCodes.equals(that.getApplicableCountryCodes()))
                    && this.deviceDpi.equals(that.getDeviceDpi());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in that field's hash, using 0 for a null optional field. For example, the first
        // step gives 1 * 1000003 = 1000003, which is then XORed with the title's hash. Int
        // overflow simply wraps. Equal objects get equal hashes because the same fields feed both
        // this method and equals.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (smallLogoImage == null) ? 0 : smallLogoImage.hashCode();
        h *= 1000003;
        h ^= (bigLogoImage == null) ? 0 : bigLogoImage.hashCode();
        h *= 1000003;
        h ^= apiURL.hashCode();
        h *= 1000003;
        h ^= (logoText == null) ? 0 : logoText.hashCode();
        h *= 1000003;
        h ^= (viewAllText == null) ? 0 : viewAllText.hashCode();
        h *= 1000003;
        h ^= (discountSuffix == null) ? 0 : discountSuffix.hashCode();
        h *= 1000003;
        h ^= (applicableCountryCodes == null) ? 0 : applicableCountryCodes.hashCode();
        h *= 1000003;
        h ^= deviceDpi.hashCode();
        return h;
    }

    /**
     * Mutable holder for values before an instance exists; setters return the same builder for
     * chaining, and build() may be called again to make further instances from the current values.
     */
    static class Builder extends ValmeRoConfiguration.Builder {
        private String title;
        private String smallLogoImage;
        private String bigLogoImage;
        private String apiURL;
        private String logoText;
        private String viewAllText;
        private String discountSuffix;
        private List<String> applicableCountryCodes;
        private String deviceDpi;
        Builder() {
        }
        @Override
        public ValmeRoConfiguration.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setSmallLogoImage(String smallLogoImage) {
            this.smallLogoImage = smallLogoImage;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setBigLogoImage(String bigLogoImage) {
            this.bigLogoImage = bigLogoImage;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setApiURL(String apiURL) {
            // A null apiURL is refused at once, so the failure points at the caller that passed it
            // instead of surfacing later in build().
            if (apiURL == null) {
                throw new NullPointerException("Null apiURL");
            }
            this.apiURL = apiURL;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setLogoText(String logoText) {
            this.logoText = logoText;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setViewAllText(String viewAllText) {
            this.viewAllText = viewAllText;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setDiscountSuffix(String discountSuffix) {
            this.discountSuffix = discountSuffix;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setApplicableCountryCodes(List<String> applicableCountryCodes) {
            this.applicableCountryCodes = applicableCountryCodes;
            return this;
        }
        @Override
        public ValmeRoConfiguration.Builder setDeviceDpi(String deviceDpi) {
            // Same immediate null refusal as setApiURL, for the other required field.
            if (deviceDpi == null) {
                throw new NullPointerException("Null deviceDpi");
            }
            this.deviceDpi = deviceDpi;
            return this;
        }
        @Override
        public ValmeRoConfiguration build() {
            // A required field can still be null here only if its setter was never called, because
            // the setters reject null. The message lists each missing name with a leading space;
            // with neither set, it reads "Missing required properties: apiURL deviceDpi".
            if (this.apiURL == null
                    || this.deviceDpi == null) {
                StringBuilder missing = new StringBuilder();
                if (this.apiURL == null) {
                    missing.append(" apiURL");
                }
                if (this.deviceDpi == null) {
                    missing.append(" deviceDpi");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder returns the Parcelable subclass, so anything built here can be written
            // to a Parcel.
            return new AutoValue_ValmeRoConfiguration(
                    this.title,
                    this.smallLogoImage,
                    this.bigLogoImage,
                    this.apiURL,
                    this.logoText,
                    this.viewAllText,
                    this.discountSuffix,
                    this.applicableCountryCodes,
                    this.deviceDpi);
        }
    }

}
