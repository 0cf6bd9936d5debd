/*
 * Tracks a request's timeout and retry count. Each retry call counts one attempt and grows the
 * timeout by the timeout times the multiplier, then rethrows the given error once the count
 * exceeds the allowed retries.
 */
package net.norvivia;

import com.android.volley.VolleyError;

/**
 * 默认的重试策略
 */
public class DefaultRetryPolicy implements RetryPolicy {


    //当前超时时间
    private int currentTimeoutMs;


    //已经重试的次数
    private int currentRetryCount;

    //最多重试次数
    private final int maxNumRetries;

    //重试间隔得乘数
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        // Defaults of 2500 ms, one retry and multiplier 1: the first retry gives count 1 and
        // timeout 5000, and since 1 <= 1 it proceeds; the second gives count 2 and timeout 10000,
        // and then throws.
        this(2500, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }


    @Override
    public int getCurrentRetryCount() {
        return currentRetryCount;
    }


    @Override
    public void retry(VolleyError error) throws VolleyError {
        currentRetryCount++;
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }


    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        return currentRetryCount <= maxNumRetries;
    }


}
