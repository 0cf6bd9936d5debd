/*
 * Holds three `Fields.Field` values taken from `Fields.Factory`; `nullableNothingType` is derived
 * from `nothingType` through `after`.
 */
package app.jvm.metadata

import app.jvm.core.Fields

object KnownTypes {
    val anyType: Fields.Field = Fields.Factory.first()
    private val nothingType: Fields.Field = Fields.Factory.first()
    private val nullableNothingType: Fields.Field = Fields.Factory.after(nothingType)
}
