/*
 * Persists two string sets, saved and pending, in one private preferences file, and hands out a
 * single shared instance.
 */
package app.analytics2

import android.content.Context
import android.content.SharedPreferences
import app.analytics.SelectionStore

private const val PREFERENCE_NAME = "seen_selection_store"
private const val SAVED_ITEMS_KEY = "saved_items"
private const val PENDING_ITEMS_KEY = "pending_items"

/**
 * SelectionStore kept in the app's shared preferences, so both sets outlive the process. The sets
 * handed out are copies: changing one does not change what is stored.
 */
class SeenPreferenceStore private constructor(context: Context) : SelectionStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    override fun getSavedItems(): Set<String> = read(SAVED_ITEMS_KEY)

    override fun getPendingItems(): Set<String> = read(PENDING_ITEMS_KEY)

    override fun setSavedItems(value: Set<String>) = write(SAVED_ITEMS_KEY, value)

    override fun setPendingItems(value: Set<String>) = write(PENDING_ITEMS_KEY, value)

    override fun clear() {
        // Both keys go in one edit, so they are removed together.
        preferences.edit().remove(SAVED_ITEMS_KEY).remove(PENDING_ITEMS_KEY).apply()
    }

    /**
     * A key that was never written reads as an empty set, never as null.
     */
    private fun read(key: String): Set<String> =
        HashSet(preferences.getStringSet(key, null) ?: emptySet())

    private fun write(key: String, value: Set<String>) {
        // apply writes to disk in the background, and a read made right after it already sees the
        // new value in memory.
        preferences.edit().putStringSet(key, HashSet(value)).apply()
    }

    companion object {
        @Volatile
        private var instance: SeenPreferenceStore? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * building two stores. The application context is kept, so no activity is held.
         */
        @JvmStatic
        fun getInstance(context: Context): SeenPreferenceStore =
            instance ?: synchronized(this) {
                instance ?: SeenPreferenceStore(context.applicationContext).also { instance = it }
            }
    }
}
