package stream.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/**
 * A stream of a screen's state: a subscriber gets the current value, then each change.
 * scopedTo delivers them on the screen's scheduler.
 */
public class StateStream<T> {
    private final Observable<T> source;

    public StateStream(Observable<T> source) {
        this.source = source;
    }

    public StateStream<T> scopedTo(Scheduler scheduler) {
        return new StateStream<>(source.observeOn(scheduler));
    }

    public void subscribe(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public <O extends Observer<? super T>> O subscribeWith(O observer) {
        return source.subscribeWith(observer);
    }
}
