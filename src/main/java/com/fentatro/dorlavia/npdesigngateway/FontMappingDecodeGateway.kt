/*
 * Contract for supplying font style responses in a HashMap keyed by Int.
 */
package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyleResponse

import java.util.HashMap

interface FontMappingDecodeGateway {
    fun requestFontMap(): Observable<HashMap<Int, FontStyleResponse>>
}
