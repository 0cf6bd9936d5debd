/*
 * Exposes stored data as a Flow and updates it through a suspending transform that returns the new
 * value.
 */
package datastore

import kotlinx.coroutines.flow.Flow

interface DataStoreApi<T> {

    suspend fun updateData(transform: suspend (t: T) -> T): T

    fun getData(): Flow<T>
}
