/*
 * Holds the value behind a delegated property. On each write, beforeChange can veto the change by
 * returning false; otherwise the value is stored and afterChange receives the old and new values.
 * Reads return the stored value.
 */
package app.property.observable

import kotlin.reflect.KProperty

public abstract class ObservableProperty<V>(private var value: V) : ReadWriteProperty<Any?, V> {
    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V): Unit {}

    public override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
