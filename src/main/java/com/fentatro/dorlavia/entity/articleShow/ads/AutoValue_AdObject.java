/*
 * Holds one immutable ad description: a required code and type, a required long timeout, and an
 * optional backfill code and type that may stay null. The nested Builder collects these through
 * chained setters. Its build throws IllegalStateException naming whichever required value is
 * absent, and it is the only caller of the private constructor. Equality and hashing treat the two
 * backfill fields as nullable and the other three as always present.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

final class AutoValue_AdObject extends AdObject {

    private final String adCode;
    private final AdType adType;
    /**
     * This field is primitive and can never be null, so whether it was supplied is tracked by
     * set$0 in the builder instead.
     */
    private final long DFPResponseTimeOut;
    private final String ctnBackFillAdCode;
    private final AdType backFillAdType;

    private AutoValue_AdObject(
            String adCode,
            AdType adType,
            long DFPResponseTimeOut,
            String ctnBackFillAdCode,
            AdType backFillAdType) {
        this.adCode = adCode;
        this.adType = adType;
        this.DFPResponseTimeOut = DFPResponseTimeOut;
        this.ctnBackFillAdCode = ctnBackFillAdCode;
        this.backFillAdType = backFillAdType;
    }

    @Override
    public String getAdCode() {
        return adCode;
    }

    @Override
    public AdType getAdType() {
        return adType;
    }

    @Override
    public long getDFPResponseTimeOut() {
        return DFPResponseTimeOut;
    }

    @Override
    public String getCtnBackFillAdCode() {
        return ctnBackFillAdCode;
    }

    @Override
    public AdType getBackFillAdType() {
        return backFillAdType;
    }

    @Override
    public String toString() {
        return "AdObject{"
                + "adCode=" + adCode
                + ", adType=" + adType
                + ", DFPResponseTimeOut=" + DFPResponseTimeOut
                + ", ctnBackFillAdCode=" + ctnBackFillAdCode
                + ", backFillAdType=" + backFillAdType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AdObject) {
            AdObject that = (AdObject) o;
            // The first three comparisons dereference this side directly, since build ensures
            // adCode and adType are non-null. The backfill fields use a null-aware comparison, so
            // two objects with no backfill are equal.
            return (this.adCode.equals(that.getAdCode()))
                    && (this.adType.equals(that.getAdType()))
                    && (this.DFPResponseTimeOut == that.getDFPResponseTimeOut())
                    && ((this.ctnBackFillAdCode == null) ? (that.getCtnBackFillAdCode() == null) : this.ctnBackFillAdCode.equals(that.getCtnBackFillAdCode()))
                    && ((this.backFillAdType == null) ? (that.getBackFillAdType() == null) : this.backFillAdType.equals(that.getBackFillAdType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= adCode.hashCode();
        h *= 1000003;
        h ^= adType.hashCode();
        h *= 1000003;
        // Folds the 64-bit timeout into an int by XORing its high half into its low half, which
        // matches Long.hashCode. For a timeout of 5000 the high half is 0, so the term contributes
        // 5000.
        h ^= (int) ((DFPResponseTimeOut >>> 32) ^ DFPResponseTimeOut);
        h *= 1000003;
        // A null backfill value contributes 0 here and in the next step.
        h ^= (ctnBackFillAdCode == null) ? 0 : ctnBackFillAdCode.hashCode();
        h *= 1000003;
        h ^= (backFillAdType == null) ? 0 : backFillAdType.hashCode();
        return h;
    }

    static final class Builder extends AdObject.Builder {
        private String adCode;
        private AdType adType;
        private long DFPResponseTimeOut;
        private String ctnBackFillAdCode;
        private AdType backFillAdType;
        /**
         * Bit 0 records that setDFPResponseTimeOut was called, because the field's default of 0
         * cannot be told apart from an explicit 0. No other bit is used.
         */
        private byte set$0;
        @Override
        public AdObject.Builder setAdCode(String adCode) {
            if (adCode == null) {
                throw new NullPointerException("Null adCode");
            }
            this.adCode = adCode;
            return this;
        }
        @Override
        public AdObject.Builder setAdType(AdType adType) {
            if (adType == null) {
                throw new NullPointerException("Null adType");
            }
            this.adType = adType;
            return this;
        }
        @Override
        public AdObject.Builder setDFPResponseTimeOut(long DFPResponseTimeOut) {
            this.DFPResponseTimeOut = DFPResponseTimeOut;
            set$0 |= (byte) 1;
            return this;
        }
        /**
         * The backfill setters accept null, so these two fields can be left unset or cleared.
         */
        @Override
        public AdObject.Builder setCtnBackFillAdCode(String ctnBackFillAdCode) {
            this.ctnBackFillAdCode = ctnBackFillAdCode;
            return this;
        }
        @Override
        public AdObject.Builder setBackFillAdType(AdType backFillAdType) {
            this.backFillAdType = backFillAdType;
            return this;
        }
        @Override
        public AdObject build() {
            // The test set$0 != 1 is true exactly when bit 0 is clear, since no other bit is ever
            // set. Missing names are listed in the order adCode, adType, DFPResponseTimeOut.
            if (set$0 != 1 || this.adCode == null || this.adType == null) {
                StringBuilder missing = new StringBuilder();
                if (this.adCode == null) {
                    missing.append(" adCode");
                }
                if (this.adType == null) {
                    missing.append(" adType");
                }
                if ((set$0 & 1) == 0) {
                    missing.append(" DFPResponseTimeOut");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AdObject(
                    this.adCode,
                    this.adType,
                    this.DFPResponseTimeOut,
                    this.ctnBackFillAdCode,
                    this.backFillAdType);
        }
    }
}
