/*
 * Builds a header value: a random UUID, "::", then the factor or, if null, current epoch millis.
 */
package backoff

import app.network.client.NetworkClient
import java.util.UUID

class RequestIdGenerator : NetworkClient.HeaderResolver {
    override fun resolve(factor: String?): String {
        return UUID.randomUUID().toString() + "::" + (factor ?: System.currentTimeMillis())
    }
}
