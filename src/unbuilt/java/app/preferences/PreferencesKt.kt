/*
 * Builders for preference sets: an empty MutablePreferences flagged isNew, or one flagged not new
 * that receives the given entries through g.
 */
package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

public fun emptyPreferences(): Preferences {
    return MutablePreferences(
        isNew = true
    )
}

public fun preferencesOf(vararg pairs: Preferences.PreferenceEntry<*>): MutablePreferences {
    return MutablePreferences(isNew = false).apply {
        g(*pairs)
    }
}
