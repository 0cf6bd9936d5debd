/*
 * Maps string values to reading modes. fromValue needs an exact, case-sensitive match and falls
 * back to DEFAULT for null or unknown input.
 */
package com.ixvevel.np.shared.ui.revamp

enum class ReadingMode(val value: String) {
    BULLET("bullet"),
    DEFAULT("default"),
    GENZ("genz");

    companion object {
        fun fromValue(value: String?): ReadingMode {
            for (mode in ReadingMode.values()) {
                if (mode.value == value) {
                    return mode
                }
            }
            return ReadingMode.DEFAULT
        }
    }
}
