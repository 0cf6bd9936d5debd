package app.feed;

/**
 * The counters for an prefetch request.
 */
public class PrefetchCounters {
    /**
     * Plain counters without bounds or synchronization. Each record call adds one; only
     * resetFailures in PrefetchManager lowers a value, setting failures to zero. Failures are
     * counted alongside hits, never instead of them.
     */
    protected int requests;
    protected int hits;
    protected int errors;
    protected int failures;

    /**
     * Update the number of hits.
     */
    public void recordHit() {
        this.hits++;
    }

    /**
     * Update number of errors.
     */
    public void recordError() {
        this.errors++;
    }

    /**
     * Update number of failures.
     */
    public void recordFailure() {
        this.failures++;
    }

    /**
     * Update number of calls made.
     */
    public void recordRequest() {
        this.requests++;
    }

    /**
     * Returns the hits.
     *
     * @return the hits.
     */
    public int getHits() {
        return hits;
    }

    /**
     * Returns the errors.
     *
     * @return the errors.
     */
    public int getErrors() {
        return errors;
    }

    /**
     * Returns the failures.
     *
     * @return the failures.
     */
    public int getFailures() {
        return failures;
    }

    /**
     * Returns the requests.
     *
     * @return the requests.
     */
    public int getRequests() {
        return requests;
    }
}
