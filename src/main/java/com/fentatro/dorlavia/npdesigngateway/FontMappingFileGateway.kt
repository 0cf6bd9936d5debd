/*
 * Contract for supplying a font mapping as an Observable of Int.
 */
package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

interface FontMappingFileGateway {
    fun getFontMapping(): Observable<Int>
}
