/*
 * Delegate contract for read-only properties: getValue supplies the property's value.
 */
package app.property.observable

import kotlin.reflect.KProperty

public interface ReadOnlyProperty<in T, out V> {
    public operator fun getValue(thisRef: T, property: KProperty<*>): V
}
