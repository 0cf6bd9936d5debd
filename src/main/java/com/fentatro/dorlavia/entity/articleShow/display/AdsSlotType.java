/*
 * Ad slot kinds for DFP and CTN placements, with an ordinal-to-constant lookup.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

public enum AdsSlotType {
	DFP_TYPE_SLOT_HEADER, DFP_TYPE_SLOT_FOOTER, DFP_TYPE_SLOT_DETAIL, CTN_TYPE_SLOT_DETAIL, CTN_TYPE_SLOT_LIST,CTN_TYPE_SLOT_LIST_COMPACT, CTN_TYPE_SLOT_DETAIL_MIDDLE, CTN_TYPE_SLOT_DETAIL_MIDDLE_SLIDE, CTN_TYPE_SLOT_LIST_MEDIUM, CTN_TYPE_SLOT_HORIZONTAL_SLIDE, CTN_TYPE_SLOT_FULLSCREEN_ADS,CTN_TYPE_SLOT_ATF_SMALL, CTN_TYPE_SLOT_BRIEF,CTN_TYPE_SLOT_ATF_BIG;

    /**
     * Cached once, because values() returns a fresh array copy on every call.
     */
    static final AdsSlotType[] values = AdsSlotType.values();
    /**
     * order must be 0 to 13; other values throw ArrayIndexOutOfBoundsException. Reordering
     * constants changes which slot a stored ordinal maps to.
     */
    public static AdsSlotType valueOf(int order) {
        return values[order];
    }
}
