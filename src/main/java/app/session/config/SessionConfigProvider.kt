package app.session.config

import kotlin.time.Duration

/**
 * Provides configurations that determine the behavior of Firebase Sessions.
 *
 * The configs that this interface could return are:
 * - sessionEnabled: Whether Firebase Sessions is enabled.
 * - sessionSamplingRate: The sampling rate of sessions.
 * - sessionRestartTimeout: The timeout after which a session is restarted.
 */
internal interface SessionConfigProvider {

    /**
     * A boolean defining whether Firebase Sessions should be enabled or disabled.
     *
     * [Null] means there is no configuration of this type.
     */
    val sessionEnabled: Boolean?

    /**
     * The sampling rate of sessions.
     *
     * [Null] means there is no configuration of this type.
     */
    val sessionSamplingRate: Double?

    /**
     * The timeout after which a session is restarted.
     *
     * [Null] means there is no configuration of this type.
     */
    val sessionRestartTimeout: Duration?

    /**
     * Gives the provider an opportunity to refresh its configs. Does nothing by default.
     */
    suspend fun refresh() = Unit
}
