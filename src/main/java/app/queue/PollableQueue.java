package app.queue;

/**
 * @param <T> the element type
 */
public interface PollableQueue<T> extends SimpleQueue<T> {

    /**
     * Overrides SimpleQueue.poll without its throws clause, so callers need no catch.
     */
    @Override
    T poll();
}
