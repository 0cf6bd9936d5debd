/*
 * Declares storage for saved and pending string sets, plus clear.
 */
package app.analytics

interface SelectionStore {
    fun getSavedItems(): Set<String>
    fun getPendingItems(): Set<String>
    fun setSavedItems(value: Set<String>)
    fun setPendingItems(value: Set<String>)
    fun clear()
}
