/*
 * Contract for obtaining a font as an Observable of FontObject by name.
 */
package com.fentatro.dorlavia.npdesigngateway

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.font.FontObject

interface FetchFont {
    fun requestFont(fontName: String): Observable<FontObject>
}
