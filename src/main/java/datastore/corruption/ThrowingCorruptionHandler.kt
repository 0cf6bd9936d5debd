/*
 * Offers no recovery and rethrows every corruption exception unchanged to the caller.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
