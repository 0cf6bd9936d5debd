/*
 * Builds a DataStoreApi backed by SingleProcessDataStore from a serializer, a list of migrations,
 * a coroutine scope and a function that supplies the file.
 */
package datastore

import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.SingleProcessDataStore
import datastore.corruption.ReplacingCorruptionHandler
import datastore.corruption.ThrowingCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import java.io.File

object DataStoreFactory {

    fun <T> create(
            serializer: DataSerializer<T>,
            corruptionHandler: ReplacingCorruptionHandler<T>?,
            migrations: List<DataMigration<T>>,
            scope: CoroutineScope,
            produceFile: () -> File
    ): DataStoreApi<T> {

        // When no handler is given, a ThrowingCorruptionHandler is used instead.
        val handler: CorruptionHandler<T> = corruptionHandler ?: ThrowingCorruptionHandler()
        // All migrations are wrapped into a single initializer, so the store receives a list with
        // one element.
        val migrationsList = listOf(DataMigrationInitializer.getInitializer(migrations))

        return SingleProcessDataStore(
                produceFile,
                serializer,
                migrationsList,
                handler,
                scope)
    }
}
