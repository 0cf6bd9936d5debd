package app.concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread after the base name plus a per-factory sequence number.
 */
public class CountingThreadFactory implements ThreadFactory {
    private final ThreadFactory defaultFactory;
    private final AtomicInteger atomicInteger;
    private final String threadName;

    public CountingThreadFactory(String str) {
        this.atomicInteger = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(str, "Name must not be null");
        this.threadName = str;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable pR = new PriorityRunnable(runnable, 0);
        Thread newThread = defaultFactory.newThread(pR);
        StringBuilder sb = new StringBuilder();
        // Numbering starts at 0, so a factory named "io" yields "io[0]", "io[1]" and so on. The
        // atomic counter keeps the numbers unique when threads are created concurrently.
        int incrementAndGet = atomicInteger.getAndIncrement();
        sb.append(threadName).append("[").append(incrementAndGet).append("]");
        newThread.setName(sb.toString());
        return newThread;
    }
}
