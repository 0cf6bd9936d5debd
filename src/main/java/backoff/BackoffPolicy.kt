package backoff

import kotlin.math.pow

class BackoffPolicy {

    val connectTimeout: Long = 10000
    val readTimeout: Long = 10000
    val writeTimeout: Long = 10000
    private val retryOffset = 2
    private val messageSinkMaxRetries = 10

    /**
     * Simple exponential backoff: 2^|retryCounter - retryOffset| seconds.
     * @return the delay in milliseconds
     */
    fun getBackoffDelay(retryCounter: Int): Long {
        // Counter 0 gives 4000 ms, 2 gives 1000 ms, 5 gives 8000 ms.
        val backoffTimeInMiliseconds = 2.0.pow(Math.abs(retryCounter - retryOffset).toDouble()).toLong() * 1000L
        return backoffTimeInMiliseconds
    }

}
