package app.queue;

/**
 * The interfaces for linear queue.
 *
 * @param <T> the value type
 */
public interface SimpleQueue<T> {

    boolean offer(T value);

    /**
     * Declared to throw Exception, so every caller must catch or propagate it.
     */
    T poll() throws Exception;

    void clear();

    boolean isEmpty();
}
