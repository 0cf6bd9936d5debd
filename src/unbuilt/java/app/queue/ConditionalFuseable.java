package app.queue;

import app.cancellation.CancellableQueue;

/**
 * @param <T> the element type
 */
public interface ConditionalFuseable<T> extends FuseableQueue<T>, CancellableQueue {
}
