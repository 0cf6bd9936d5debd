/*
 * Tracks one request's timeout and retry count; each call to retry adds the backoff share of the
 * current timeout, then rethrows the given error once the count passes the maximum.
 */
package com.ixvevel.np.android.volley;

/** Default retry policy for requests: each retry grows the timeout by the backoff multiplier. */
public class DefaultRetryPolicy implements RetryPolicy {
  private static final int DEFAULT_TIMEOUT_MS = 2500;
  private static final int DEFAULT_MAX_RETRIES = 1;
  private static final float DEFAULT_BACKOFF_MULT = 1f;

  private int mCurrentTimeoutMs;
  private int mCurrentRetryCount;
  private final int mMaxNumRetries;
  private final float mBackoffMultiplier;

  public DefaultRetryPolicy() {
    this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
  }

  public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    mCurrentTimeoutMs = initialTimeoutMs;
    mMaxNumRetries = maxNumRetries;
    mBackoffMultiplier = backoffMultiplier;
  }

  @Override public int getCurrentTimeout() {
    return mCurrentTimeoutMs;
  }

  @Override public int getCurrentRetryCount() {
    return mCurrentRetryCount;
  }

  @Override public void retry(VolleyError error) throws VolleyError {
    mCurrentRetryCount++;
    // With the defaults, 2500 ms plus 2500 times 1 gives 5000 ms after the first retry.
    mCurrentTimeoutMs += (int) (mCurrentTimeoutMs * mBackoffMultiplier);
    // Checked after both updates, so with one retry allowed the second call throws.
    if (mCurrentRetryCount > mMaxNumRetries) {
      throw error;
    }
  }
}
