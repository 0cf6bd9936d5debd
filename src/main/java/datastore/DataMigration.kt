/*
 * A suspending contract for migrating stored data: a check, a transform of the current data, and a
 * cleanup step.
 */
package datastore

interface DataMigration<T> {

    suspend fun migrate(currentData: T): T

    suspend fun cleanUp()

    suspend fun shouldMigrate(currentData: T): Boolean
}
