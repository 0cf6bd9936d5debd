package app.queue;

import java.util.concurrent.Callable;

/**
 * @param <T> the result type of {@link #call()}
 */
public interface CallableTask<T> extends Callable<T>{

    /**
     * Redeclared without throws, so callers need not handle checked exceptions.
     */
    @Override
    T call();
}
