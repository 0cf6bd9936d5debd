/*
 * Implements the abstract ArticleAdItem as an immutable value of eight properties, with
 * value-based toString, equals and hashCode. The nested Builder collects properties one setter at
 * a time. Reference fields count as unset while null, and the two primitives are tracked in a bit
 * mask. Its build() either passes everything to the AutoValue_ArticleAdItem constructor or throws,
 * listing every required property still missing. Null checks happen twice: eagerly in the setters
 * for adCode and slotType, and again in the constructor.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_ArticleAdItem extends ArticleAdItem {
    private final String adCode;
    private final String sectionName;
    private final String sectionNameEng;
    private final AdsSlotType slotType;
    private final int position;
    private final String CTNBackFillCode;
    private final AdsSlotType CTNBackFillSlotType;
    private final long timeOutForDFPResponse;

    $AutoValue_ArticleAdItem(
            String adCode,
            @Nullable String sectionName,
            @Nullable String sectionNameEng,
            AdsSlotType slotType,
            int position,
            @Nullable String CTNBackFillCode,
            @Nullable AdsSlotType CTNBackFillSlotType,
            long timeOutForDFPResponse) {
        if (adCode == null) {
            throw new NullPointerException("Null adCode");
        }
        this.adCode = adCode;
        this.sectionName = sectionName;
        this.sectionNameEng = sectionNameEng;
        if (slotType == null) {
            throw new NullPointerException("Null slotType");
        }
        this.slotType = slotType;
        this.position = position;
        this.CTNBackFillCode = CTNBackFillCode;
        this.CTNBackFillSlotType = CTNBackFillSlotType;
        this.timeOutForDFPResponse = timeOutForDFPResponse;
    }

    @NonNull
    @Override
    public String getAdCode() {
        return adCode;
    }

    @Nullable
    @Override
    public String getSectionName() {
        return sectionName;
    }

    @Nullable
    @Override
    public String getSectionNameEng() {
        return sectionNameEng;
    }

    @NonNull
    @Override
    public AdsSlotType getSlotType() {
        return slotType;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Nullable
    @Override
    public String getCTNBackFillCode() {
        return CTNBackFillCode;
    }

    @Nullable
    @Override
    public AdsSlotType getCTNBackFillSlotType() {
        return CTNBackFillSlotType;
    }

    @Override
    public long getTimeOutForDFPResponse() {
        return timeOutForDFPResponse;
    }

    /**
     * Lists every property in declaration order; null references appear as the text "null" through
     * string concatenation.
     */
    @Override
    public String toString() {
        return "ArticleAdItem{"
                + "adCode=" + adCode + ", "
                + "sectionName=" + sectionName + ", "
                + "sectionNameEng=" + sectionNameEng + ", "
                + "slotType=" + slotType + ", "
                + "position=" + position + ", "
                + "CTNBackFillCode=" + CTNBackFillCode + ", "
                + "CTNBackFillSlotType=" + CTNBackFillSlotType + ", "
                + "timeOutForDFPResponse=" + timeOutForDFPResponse
                + "}";
    }

    /**
     * Accepts any ArticleAdItem, not only this class, and reads the other side through its
     * getters. Two different implementations holding the same values therefore compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test is false for null, so equals(null) returns false without a separate
        // check.
        if (o instanceof ArticleAdItem) {
            ArticleAdItem that = (ArticleAdItem) o;
            // adCode and slotType are dereferenced directly because the constructor forbids null.
            // The nullable fields use a null-aware comparison, so two nulls count as equal.
            return (this.adCode.equals(that.getAdCode()))
                    && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
                    && ((this.sectionNameEng == null) ? (that.getSectionNameEng() == null) : this.sectionNameEng.equals(that.getSectionNameEng()))
                    && (this.slotType.equals(that.getSlotType()))
                    && (this.position == that.getPosition())
                    && ((this.CTNBackFillCode == null) ? (that.getCTNBackFillCode() == null) : this.CTNBackFillCode.equals(that.getCTNBackFillCode()))
                    && ((this.CTNBackFillSlotType == null) ? (that.getCTNBackFillSlotType() == null) : this.CTNBackFillSlotType.equals(that.getCTNBackFillSlotType()))
                    && (this.timeOutForDFPResponse == that.getTimeOutForDFPResponse());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes properties in the same order equals compares them, so equal objects yield equal
        // hashes. Each step multiplies by 1000003 and then XORs in the next property's hash, with
        // null counted as 0. Int overflow simply wraps.
        int h$ = 1;
        // From the start value 1, this first step gives 1000003, before adCode's hash is folded
        // in.
        h$ *= 1000003;
        h$ ^= adCode.hashCode();
        h$ *= 1000003;
        h$ ^= (sectionName == null) ? 0 : sectionName.hashCode();
        h$ *= 1000003;
        h$ ^= (sectionNameEng == null) ? 0 : sectionNameEng.hashCode();
        h$ *= 1000003;
        h$ ^= slotType.hashCode();
        h$ *= 1000003;
        h$ ^= position;
        h$ *= 1000003;
        h$ ^= (CTNBackFillCode == null) ? 0 : CTNBackFillCode.hashCode();
        h$ *= 1000003;
        h$ ^= (CTNBackFillSlotType == null) ? 0 : CTNBackFillSlotType.hashCode();
        h$ *= 1000003;
        // Folds the 64-bit timeout into the int by XORing its high and low halves. The compound
        // assignment narrows the result back to int. A timeout of 5000 has zero high bits, so it
        // contributes 5000.
        h$ ^= (timeOutForDFPResponse >>> 32) ^ timeOutForDFPResponse;
        return h$;
    }

    /**
     * Mutable collector of property values for one item. It is not reset after build(), so it can
     * be reused to produce further items sharing the same settings.
     */
    static class Builder extends ArticleAdItem.Builder {
        private String adCode;
        private String sectionName;
        private String sectionNameEng;
        private AdsSlotType slotType;
        private int position;
        private String CTNBackFillCode;
        private AdsSlotType CTNBackFillSlotType;
        private long timeOutForDFPResponse;
        /**
         * Bit 0x1 records that position was set and bit 0x2 that timeOutForDFPResponse was set. A
         * plain 0 could not distinguish an unset value from a legitimate zero.
         */
        private byte initBits;

        @Override
        public ArticleAdItem.Builder setAdCode(String adCode) {
            // Fails fast on null at the call site instead of deferring the error to build().
            if (adCode == null) {
                throw new NullPointerException("Null adCode");
            }
            this.adCode = adCode;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setSectionName(@Nullable String sectionName) {
            // The optional setters accept null, which simply leaves or clears the value; they do
            // not affect whether build() succeeds.
            this.sectionName = sectionName;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setSectionNameEng(@Nullable String sectionNameEng) {
            this.sectionNameEng = sectionNameEng;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setSlotType(AdsSlotType slotType) {
            if (slotType == null) {
                throw new NullPointerException("Null slotType");
            }
            this.slotType = slotType;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setPosition(int position) {
            this.position = position;
            // Marks position as supplied even when the value is 0.
            initBits |= 0x1;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setCTNBackFillCode(@Nullable String CTNBackFillCode) {
            this.CTNBackFillCode = CTNBackFillCode;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setCTNBackFillSlotType(@Nullable AdsSlotType CTNBackFillSlotType) {
            this.CTNBackFillSlotType = CTNBackFillSlotType;
            return this;
        }

        @Override
        public ArticleAdItem.Builder setTimeOutForDFPResponse(long timeOutForDFPResponse) {
            this.timeOutForDFPResponse = timeOutForDFPResponse;
            // Marks the timeout as supplied even when the value is 0.
            initBits |= 0x2;
            return this;
        }

        @Override
        public ArticleAdItem build() {
            // All four required properties must be present: both mask bits plus non-null adCode
            // and slotType. Each successful call creates a new instance, and unset optional values
            // stay null.
            if (initBits == 0x3 && adCode != null && slotType != null) {
                return new AutoValue_ArticleAdItem(
                        this.adCode,
                        this.sectionName,
                        this.sectionNameEng,
                        this.slotType,
                        this.position,
                        this.CTNBackFillCode,
                        this.CTNBackFillSlotType,
                        this.timeOutForDFPResponse);
            }
            // Collects every missing name before throwing. For example, a builder with only adCode
            // set throws "Missing required properties: slotType position timeOutForDFPResponse".
            StringBuilder missing = new StringBuilder();
            if (adCode == null) {
                missing.append(" adCode");
            }
            if (slotType == null) {
                missing.append(" slotType");
            }
            if ((initBits & 0x1) == 0) {
                missing.append(" position");
            }
            if ((initBits & 0x2) == 0) {
                missing.append(" timeOutForDFPResponse");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
