/*
 * Provides a main executor, a dispatching executor, and a coroutine dispatcher built from the
 * dispatching executor; execute simply forwards each runnable to the dispatching executor.
 */
package app.coroutines;

import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherHolder {
    Executor getExecutor();
    default CoroutineDispatcher getDispatcher() {
        return ExecutorsKt.from(getDispatchingExecutor());
    }
    DispatchingExecutor getDispatchingExecutor();

    default void execute(Runnable r) {
        getDispatchingExecutor().execute(r);
    }
}
