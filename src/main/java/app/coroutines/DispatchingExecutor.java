/*
 * An Executor that can also answer isDispatchNeeded with a yes-or-no value.
 */
package app.coroutines;

import java.util.concurrent.Executor;

public interface DispatchingExecutor extends Executor {
    boolean isDispatchNeeded();
}
