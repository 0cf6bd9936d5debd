/*
 * Supplies wall-clock time and UUID strings: a non-empty androidId always maps to the same
 * name-based UUID, while an empty one gets a random UUID.
 */
package com.seldelix.gatewayimpl

import gateway.ClockAndIdProvider
import java.util.UUID

class ClockAndIdGatewayImpl() : ClockAndIdProvider {

    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun createUuid(androidId: String): String {
        if (androidId.isEmpty()) {
            return UUID.randomUUID().toString()
        }

        val bytes = androidId.toByteArray(Charsets.UTF_8)
        return UUID.nameUUIDFromBytes(bytes).toString()
    }
}
