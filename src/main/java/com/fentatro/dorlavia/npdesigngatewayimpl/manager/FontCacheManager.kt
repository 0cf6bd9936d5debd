/*
 * Keeps a process-wide, synchronized map from font name to FontObject. FontDownloadManager stores
 * each font that came back with a typeface here, and a lookup miss returns a new FontObject with a
 * null typeface and a true flag instead of null.
 */
package com.fentatro.dorlavia.npdesigngatewayimpl.manager

import com.fentatro.dorlavia.npdesignentity.font.FontObject
import com.fentatro.dorlavia.npdesignkitcomponent.utils.NpViewUtils

object FontCacheManager {

    private val fontHashMap = HashMap<String, FontObject?>()

    @Synchronized
    fun fetchFont(fontName: String): FontObject? {
        return if (fontHashMap.contains(fontName)) {
            NpViewUtils.log("Font fetched from cache for $fontName")
            fontHashMap[fontName]
        } else {
            NpViewUtils.log("Font not present in cache for $fontName")
            FontObject(fontName, null, true)
        }

    }

    @Synchronized
    fun updateFontCache(fontName: String, fontObject: FontObject) {
        fontHashMap[fontName] = fontObject
    }


}
