package com.fentatro.dorlavia.npdesigngateway

import Lc.e_2

/**
 * The decode gateway passes this Int result unchanged to FontMapCacheManager.requestFontMap.
 */
interface FontMappingFileGateway {
    fun getFontMapping(): e_2<Int>
}
