package app.coroutines;

import dispatchers.ExecutorDispatchers;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherHolder {
    Executor getExecutor();
    /**
     * Wraps the dispatching executor, not getExecutor(), so coroutines run through the same
     * executor that execute() uses.
     */
    default CoroutineDispatcher getDispatcher() {
        return ExecutorDispatchers.asCoroutineDispatcher(getDispatchingExecutor());
    }
    DispatchingExecutor getDispatchingExecutor();

    default void execute(Runnable r) {
        getDispatchingExecutor().execute(r);
    }
}
