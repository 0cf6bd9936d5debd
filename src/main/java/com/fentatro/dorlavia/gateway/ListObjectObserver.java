/*
 * Collects every item an RxJava stream emits into a deque, in arrival order, and records whether
 * the stream completed or failed, so a caller can inspect the outcome after the stream ends.
 */
package com.fentatro.dorlavia.gateway;

import io.reactivex.observers.DisposableObserver;

import java.util.Deque;
import java.util.LinkedList;

public class ListObjectObserver<T> extends DisposableObserver<T> {
    private Deque<T> object = new LinkedList<>();
    private boolean complete;
    private Throwable error;

    @Override
    public void onNext(T data) {
        object.add(data);
    }

    @Override
    public void onError(Throwable t) {
        // Keeps only the throwable; onComplete is not called here, so complete stays false after
        // an error.
        error = t;
    }

    @Override
    public void onComplete() {
        complete = true;
    }

    /**
     * Returns the live deque rather than a copy, so changes by the caller show up here.
     */
    public Deque<T> getObject() {
        return object;
    }

    public boolean isComplete() {
        return complete;
    }

    public Throwable getError() {
        return error;
    }
}
