/*
 * Wraps the executor passed in as a DispatchingExecutorImpl and builds one coroutine dispatcher
 * from it at construction, so getDispatcher returns that same dispatcher on every call instead of
 * converting again as the interface default would. getExecutor returns a separate executor that
 * posts work onto the Android main thread, not onto the wrapped executor.
 */
package app.coroutines;

import kotlinx.coroutines.ExecutorsKt;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public class DispatcherHolderImpl implements DispatcherHolder {
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posting through the main-looper handler queues each runnable to run later on the main
     * thread, even when execute is itself called from the main thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            mainHandler.post(r);
        }
    };

    private final DispatchingExecutorImpl dispatchingExecutor;

    private final CoroutineDispatcher dispatcher;

    public DispatcherHolderImpl(Executor executorToDispatch) {
        dispatchingExecutor = new DispatchingExecutorImpl(executorToDispatch);
        // Built once from the wrapper rather than the raw executor, so coroutine work also goes
        // through DispatchingExecutorImpl.
        dispatcher = ExecutorsKt.from(dispatchingExecutor);
    }

    @Override
    public Executor getExecutor() {
        return mainExecutor;
    }

    @Override
    public CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public DispatchingExecutorImpl getDispatchingExecutor() {
        return dispatchingExecutor;
    }
}
