package com.ixvevel.colombia.android.internal;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): where its log sends the exceptions it records. */
public interface RemoteLogger {
    void logException(Throwable throwable);
}
