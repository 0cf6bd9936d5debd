/*
 * Declares a suspending hook that turns a CorruptionException into a replacement value of type T.
 */
package datastore

import androidx.datastore.core.CorruptionException

interface CorruptionHandler<T> {

    suspend fun handleCorruption(ex: CorruptionException): T
}
