/*
 * Read-only preference snapshot: subclasses supply get and asMap, and both conversions copy that
 * map into a new MutablePreferences, with isNew set false in one and true in the other.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

public abstract class Preferences {
    public abstract operator fun <T> get(key: Key<T>): T?
    public abstract fun asMap(): Map<Key<*>, Any>

    public fun toMutablePreferences(): MutablePreferences {
        return MutablePreferences(asMap().toMutableMap(), isNew = false)
    }

    public fun toPreferences(): Preferences {
        return MutablePreferences(asMap().toMutableMap(), isNew = true)
    }

    /**
     * Equality and hash use only the name, so Key<Int>("a") and Key<String>("a") are treated as
     * the same map key.
     */
    public class Key<T>(public val name: String) {
        override fun equals(other: Any?): Boolean =
            other is Key<*> && name == other.name

        override fun hashCode(): Int = name.hashCode()

        override fun toString(): String = name
    }

    public class PreferenceEntry<T>(
        public val key: Key<T>,
        public val value: T
    )
}
