/*
 * Wraps a SerializingObservable so that signals arriving from several threads reach it one at a
 * time. The first caller takes the emitting flag and delivers directly. Callers that find a
 * delivery already running add their signal as a NotificationLite entry to a lazily created queue.
 * The emitting thread then drains that queue in drainLoop after its own call. Subscribing passes
 * straight through to the wrapped observable.
 */
package rx.serialized;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observer;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;

final class SerializedObserver<T> extends SerializingObservable<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {
    final SerializingObservable<T> downstream;

    /**
     * Guarded by this. True while one thread owns delivery to downstream.
     */
    boolean emitting;
    /**
     * Null means nothing is pending. It is created with capacity 4 on first use.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the fast path can reject late signals without locking. It is set once, by the
     * first terminal signal accepted.
     */
    volatile boolean done;

    SerializedObserver(SerializingObservable<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        downstream.subscribe(observer);
    }

    /**
     * Takes the whole queue under the lock and delivers it outside the lock, so producers can keep
     * adding. It loops until the queue is empty and then releases emitting. forEachWhile stops
     * early when test reports a terminal signal.
     */
    void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.forEachWhile(this);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            // The completion is queued behind pending items, and the draining thread will deliver
            // it.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }
        // emitting is not reset after this, and done already blocks every later signal.
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        // This stays true when another terminal signal won the race inside the lock. The error
        // then goes to the global RxJavaPlugins handler.
        boolean reportError = true;
        synchronized (this) {
            if (!done) {
                done = true;
                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    // The error goes in the first slot, so the drain reaches it before any other
                    // queued signal and then stops.
                    q.setFirst(NotificationLite.error(e));
                    return;
                }
                reportError = false;
                emitting = true;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(e);
            return;
        }

        downstream.onError(e);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }
        downstream.onNext(t);

        // Delivers signals that other threads queued while downstream.onNext was running.
        drainLoop();
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // Once done is set, a new Disposable is disposed at once instead of being forwarded.
        boolean cancel = true;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    cancel = false;
                    emitting = true;
                }
            }
        }
        if (cancel) {
            d.dispose();
        } else {
            downstream.onSubscribe(d);

            drainLoop();
        }
    }

    @Override
    public boolean test(Object o) {
        // Returns true for a terminal signal, which tells forEachWhile in drainLoop to stop.
        return NotificationLite.acceptFull(o, downstream);
    }
}
