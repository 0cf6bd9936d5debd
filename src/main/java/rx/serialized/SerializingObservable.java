/*
 * An Observable that is also an Observer, whose toSerialized wraps it in a SerializedObserver
 * unless it is already one.
 */
package rx.serialized;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class SerializingObservable<T> extends Observable<T> implements Observer<T> {

    public final SerializingObservable<T> toSerialized() {
        if (this instanceof SerializedObserver) {
            return this;
        }
        return new SerializedObserver<T>(this);
    }
}
