/*
 * Pairs a value with the system uptime in milliseconds at which it was wrapped.
 */
package app.net;

import android.os.SystemClock;

public class TimedValue<T> {
    public final T value;
    public long timestamp;

    public TimedValue( T value) {
        this.value = value;
        timestamp = SystemClock.uptimeMillis();
    }
}
