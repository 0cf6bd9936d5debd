package app.feed;

/**
 * The status of a prefetch request, as handed to a {@link PrefetchListener}.
 */
public class PrefetchStatus {
    public String requestId;
    public int requests;
    public int hits;
    public int errors;
    public int failures;

    /**
     * Returns how much of the request is done: each request ends as a hit or an error.
     *
     * @return the percent done, 0 when nothing was requested.
     */
    public int getPercent() {
        if (requests <= 0) {
            return 0;
        }
        return (hits + errors) * 100 / requests;
    }
}
