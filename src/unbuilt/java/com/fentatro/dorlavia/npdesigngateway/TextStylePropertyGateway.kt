package com.fentatro.dorlavia.npdesigngateway

import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty

import app.property.observable.b_2

/**
 * The single source of TextStyleProperty values for observers of text styling.
 */
interface TextStylePropertyGateway {
    fun observeTextStyleProperty(): b_2<TextStyleProperty>
}
