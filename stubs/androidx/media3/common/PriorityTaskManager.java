package androidx.media3.common;

import java.util.PriorityQueue;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the priorities of the tasks that share the network, highest first. */
public final class PriorityTaskManager {
    private final PriorityQueue<Integer> queue = new PriorityQueue<>(10, (a, b) -> Integer.compare(b, a));

    public synchronized void add(int priority) {
        queue.add(priority);
    }
}
