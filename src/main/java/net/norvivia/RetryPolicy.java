package net.norvivia;

import com.android.volley.VolleyError;

/**
 * 超时重试的接口
 */
//重试策略
public interface RetryPolicy {

    /**
     * Timeout in milliseconds for the next attempt.
     */
    public int getCurrentTimeout();

    /**
     * Number of retries already made.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     * @throws VolleyError In the event that the retry could not be performed (for example if we
     *                     ran out of attempts), the passed in error is thrown.
     */
    //为下一次的重试设置超时时间
    public void retry(VolleyError error) throws VolleyError;
}
