/*
 * Font style codes given as explicit integers; they skip 5 and 6, so value and ordinal differ from
 * ROBOTO_NORMAL onward.
 */
package com.fentatro.dorlavia.npdesignentity.fontstyle

enum class FontStyle(val value: Int) {
    NORMAL(0),
    LIGHT(1),
    MEDIUM(2),
    BOLD(3),
    EXTRA_BOLD(4),
    ROBOTO_NORMAL(7),
    ROBOTO_BOLD(8),
    ALBERT_SANS_NORMAL(9),
    ALBERT_SANS_BOLD(10),
    ROBOTO_MEDIUM(11),
    SOURCE_SERIF_REGULAR(12),
    SOURCE_SERIF_MEDIUM(13),
    SOURCE_SERIF_BOLD(14);
}
