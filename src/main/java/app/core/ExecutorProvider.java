/*
 * Holds the process-wide ExecutorFactory in a volatile static field, which starts as
 * DefaultExecutorFactory; getFactory returns it.
 */
package app.core;

public final class ExecutorProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();
    private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }
}
