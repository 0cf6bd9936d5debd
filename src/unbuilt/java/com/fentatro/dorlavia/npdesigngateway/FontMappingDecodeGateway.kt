package com.fentatro.dorlavia.npdesigngateway

import Lc.e_2

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse

import java.util.HashMap

/**
 * The map key is the Int language code, with one FontStyleResponse per language.
 */
interface FontMappingDecodeGateway {
    fun requestFontMap(): e_2<HashMap<Int, FontStyleResponse>>
}
