/*
 * Keeps a process-wide in-memory map from TextStyleInfo to an already built Typeface, so a style
 * and language pair resolved once can be returned without rebuilding. Both methods are
 * synchronized on the object, so concurrent reads and writes do not interleave, and each call
 * writes a log line.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl

import android.graphics.Typeface

import com.fentatro.dorlavia.npdesignentity.text.TextStyleInfo
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils

import java.util.HashMap

object FontStyleMemCache {
    /**
     * Hits depend on TextStyleInfo's equals and hashCode. Entries are never removed by this
     * object, and cacheFontStyle only stores non-null typefaces.
     */
    private val fontStyleMap: HashMap<TextStyleInfo, Typeface?> = hashMapOf()

    @Synchronized
    fun cacheFontStyle(textStyleInfo: TextStyleInfo, typeface: Typeface) {
        NpViewUtils.log("NPDesignLib: Caching typeface for ${textStyleInfo.fontStyle} with langCode ${textStyleInfo.langCode}")
        // A second call with an equal key replaces the earlier typeface.
        fontStyleMap[textStyleInfo] = typeface
    }

    @Synchronized
    fun getFontStyle(textStyleInfo: TextStyleInfo): Typeface? {
        // containsKey decides the outcome; a miss returns null, and callers must then build the
        // typeface themselves.
        return if (fontStyleMap.isNotEmpty() && fontStyleMap.containsKey(
                textStyleInfo
            )
        ) {
            NpViewUtils.log("NPDesignLib: Returning cached typeface for ${textStyleInfo.fontStyle} with langCode ${textStyleInfo.langCode}")
            fontStyleMap[textStyleInfo]
        } else {
            NpViewUtils.log("NPDesignLib: Cached Type not found for ${textStyleInfo.fontStyle} with langCode ${textStyleInfo.langCode}")
            null
        }
    }
}
