package app.feed;

/**
 * The listener to interact with prefetch request events.
 */
public interface PrefetchListener {
    /**
     * When the prefetch status changes, this method will be called.
     *
     * @param n the status of the prefetch request.
     */
    void onStatusChanged(PrefetchStatus n);
}
