/*
 * Creates threads from the platform default factory and wraps each task in a PriorityRunnable with
 * 0. Each thread is named after the given name plus a counter held by this factory, in square
 * brackets.
 */
package app.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory;
    private final AtomicInteger atomicInteger;
    private final String threadName;

    public CountingThreadFactory(String name) {
        this.atomicInteger = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(name, "Name must not be null");
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, 0);
        Thread thread = defaultFactory.newThread(priorityRunnable);
        StringBuilder sb = new StringBuilder();
        // getAndIncrement hands out 0, 1, 2 in creation order even when threads are requested at
        // the same time, so the first thread for the name "io" is called "io[0]".
        int number = atomicInteger.getAndIncrement();
        sb.append(threadName).append("[").append(number).append("]");
        thread.setName(sb.toString());
        return thread;
    }
}
