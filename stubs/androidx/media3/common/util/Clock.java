package androidx.media3.common.util;

import android.os.SystemClock;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): the clock that a player measures its time with. */
public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
