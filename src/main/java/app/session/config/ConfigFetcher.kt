package app.session.config

import org.json.JSONObject

/**
 * Fetches configs.
 */
internal fun interface ConfigFetcher {
    /**
     * Fetches the configs.
     *
     * @param headerOptions Mapping of request headers keys to values.
     * @param onSuccess Called when fetching the configs was successful and provides the fetched
     * configs.
     * @param onFailure Called when fetching the configs fails and provides why the configs could
     * not be fetched.
     */
    suspend fun fetchConfig(
        headerOptions: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit,
    )
}
