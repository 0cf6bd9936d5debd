/*
 * Recovers from corrupt data by returning whatever the supplied function builds from the
 * corruption exception.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import datastore.CorruptionHandler

class ReplacingCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData.invoke(ex)
    }
}
