package com.fentatro.dorlavia.epaperutils;

/**
 * The tabs of the e-paper home; the ordinal is what the "selectedTab" extra carries.
 */
public enum EPaperTab {
    FEATURED,
    ALLEPAPERS
}
