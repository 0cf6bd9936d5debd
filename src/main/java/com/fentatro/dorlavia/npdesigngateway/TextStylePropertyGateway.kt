/*
 * Contract for observing TextStyleProperty values as a stream.
 */
package com.fentatro.dorlavia.npdesigngateway

import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty

import io.reactivex.Observable

interface TextStylePropertyGateway {
    fun observeTextStyleProperty(): Observable<TextStyleProperty>
}
