package app.queue;

import org.reactivestreams.Subscription;

/**
 * @param <T> the element type
 */
public interface ConditionalFuseable<T> extends FuseableQueue<T>, Subscription {
}
