/*
 * Checks that the default retry policy starts with a 2500 ms timeout and no retries, and that one
 * retry raises the timeout to 5000 ms and counts one retry.
 */
package net.norvivia;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;

import org.junit.Test;

public class DefaultRetryPolicyTest {

    @Test
    public void theTimeoutIsInMillisecondsAndGrowsWithEachRetry() throws Exception {
        DefaultRetryPolicy policy = new DefaultRetryPolicy();
        assertEquals(2500, policy.getCurrentTimeout());
        assertEquals(0, policy.getCurrentRetryCount());

        // Any VolleyError counts as one failed attempt.
        policy.retry(new VolleyError());

        assertEquals(5000, policy.getCurrentTimeout());
        assertEquals(1, policy.getCurrentRetryCount());
    }
}
