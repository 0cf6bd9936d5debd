package com.ixvevel.colombia.android.internal.common;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): its string helper. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
