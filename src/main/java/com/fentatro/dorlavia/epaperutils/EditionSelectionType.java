package com.fentatro.dorlavia.epaperutils;

/**
 * Which selector of the subscription dialog a choice is for: state, main edition or sub edition.
 */
public enum EditionSelectionType {
    STATE,
    MAIN,
    SUB
}
