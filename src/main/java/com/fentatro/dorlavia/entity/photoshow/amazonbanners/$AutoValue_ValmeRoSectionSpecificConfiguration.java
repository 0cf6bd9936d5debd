/*
 * Holds a required sectionId and an optional affiliateTag and category as one immutable value,
 * with field-based equality, hashing and toString. The nested Builder collects the three strings
 * and rejects a null sectionId as soon as it is set. Its build() refuses to continue until
 * sectionId has been set, then hands the three values, in order, to the
 * AutoValue_ValmeRoSectionSpecificConfiguration constructor. Because every instance therefore has
 * a non-null sectionId, equals and hashCode call its methods without a null test.
 */
package com.fentatro.dorlavia.entity.photoshow.amazonbanners;

abstract class $AutoValue_ValmeRoSectionSpecificConfiguration extends ValmeRoSectionSpecificConfiguration {

    private final String sectionId;
    private final String affiliateTag;
    private final String category;

    $AutoValue_ValmeRoSectionSpecificConfiguration(
            String sectionId,
            String affiliateTag,
            String category) {
        // sectionId is the only field checked, which covers construction that does not go through
        // the builder.
        if (sectionId == null) {
            throw new NullPointerException("Null sectionId");
        }
        this.sectionId = sectionId;
        this.affiliateTag = affiliateTag;
        this.category = category;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

    @Override
    public String getAffiliateTag() {
        return affiliateTag;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return "ValmeRoSectionSpecificConfiguration{"
                + "sectionId=" + sectionId + ", "
                + "affiliateTag=" + affiliateTag + ", "
                + "category=" + category
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ValmeRoSectionSpecificConfiguration through its getters. Optional
        // fields match when both are null.
        if (o instanceof ValmeRoSectionSpecificConfiguration) {
            ValmeRoSectionSpecificConfiguration that = (ValmeRoSectionSpecificConfiguration) o;
            return this.sectionId.equals(that.getSectionId())
                    && ((this.affiliateTag == null) ? (that.getAffiliateTag() == null) : this.affiliateTag.equals(that.getAffiliateTag()))
                    && ((this.category == null) ? (that.getCategory() == null) : this.category.equals(that.getCategory()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as the other value classes: multiply by 1000003, XOR in each
        // field's hash, and use 0 for a null affiliateTag or category, so the result stays
        // consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= sectionId.hashCode();
        h *= 1000003;
        h ^= (affiliateTag == null) ? 0 : affiliateTag.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        return h;
    }

    /**
     * Setters return this for chaining; affiliateTag and category stay null unless set.
     */
    static class Builder extends ValmeRoSectionSpecificConfiguration.Builder {
        private String sectionId;
        private String affiliateTag;
        private String category;
        Builder() {
        }
        @Override
        public ValmeRoSectionSpecificConfiguration.Builder setSectionId(String sectionId) {
            if (sectionId == null) {
                throw new NullPointerException("Null sectionId");
            }
            this.sectionId = sectionId;
            return this;
        }
        @Override
        public ValmeRoSectionSpecificConfiguration.Builder setAffiliateTag(String affiliateTag) {
            this.affiliateTag = affiliateTag;
            return this;
        }
        @Override
        public ValmeRoSectionSpecificConfiguration.Builder setCategory(String category) {
            this.category = category;
            return this;
        }
        @Override
        public ValmeRoSectionSpecificConfiguration build() {
            // With only one required field, the inner test repeats the outer one, so whenever this
            // branch runs the message is "Missing required properties: sectionId".
            if (this.sectionId == null) {
                String missing = "";
                if (this.sectionId == null) {
                    missing += " sectionId";
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ValmeRoSectionSpecificConfiguration(
                    this.sectionId,
                    this.affiliateTag,
                    this.category);
        }
    }

}
