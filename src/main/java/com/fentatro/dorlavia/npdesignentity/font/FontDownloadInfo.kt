/*
 * Pairs a font name with the query string used to download it.
 */
package com.fentatro.dorlavia.npdesignentity.font

data class FontDownloadInfo(val fontName: String, val fontDownloadQuery: String)
