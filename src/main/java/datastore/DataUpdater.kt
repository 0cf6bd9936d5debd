/*
 * Updates stored data through a suspending transform and returns the transform's result.
 */
package datastore

interface DataUpdater<T> {

    suspend fun updateData(transform: suspend (t: T) -> T): T
}
