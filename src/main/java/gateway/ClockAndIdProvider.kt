/*
 * Gives the current time in milliseconds and builds an id string from an Android id.
 */
package gateway

interface ClockAndIdProvider {
    fun getCurrentTimeMillis(): Long
    fun createUuid(androidId: String): String
}
