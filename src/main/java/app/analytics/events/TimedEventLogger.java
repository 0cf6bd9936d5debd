/*
 * Turns an asynchronous analytics round trip into a blocking call. logEvent arms a one-shot latch,
 * sends the event through the wrapped logger and waits. onAnalyticsEvent, called from the
 * analytics side, releases the latch when the app exception event arrives.
 */
package app.analytics.events;

import android.os.Bundle;

import app.crashreport.nativebridge.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Logs each event through the wrapped logger and then blocks until analytics reports the event
 * back ("_ae"), or until the timeout passes. One event is in flight at a time.
 */
public class TimedEventLogger implements AnalyticsEventLogger, AnalyticsEventObserver {
    static final String APP_EXCEPTION_EVENT = "_ae";

    private final AnalyticsEventLogger logger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object lock = new Object();
    /**
     * Volatile so that onAnalyticsEvent on another thread sees the latch that logEvent sets; it is
     * null while no event is waiting.
     */
    private volatile CountDownLatch eventReceived;

    public TimedEventLogger(AnalyticsEventLogger logger, int timeout, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            // The latch is armed before the event is sent, so a callback that arrives during
            // logger.logEvent is not missed.
            eventReceived = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                if (eventReceived.await(timeout, timeUnit)) {
                    Logger.getLogger().verbose("App exception callback received from analytics.");
                } else {
                    Logger.getLogger().warn("Timeout exceeded while awaiting app exception callback from analytics.");
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so that callers can still see it.
                Thread.currentThread().interrupt();
                Logger.getLogger().warn("Interrupted while awaiting app exception callback from analytics.");
            }
            eventReceived = null;
        }
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle params) {
        // The field is read once into a local because logEvent may set it to null at any moment.
        CountDownLatch latch = eventReceived;
        if (latch != null && APP_EXCEPTION_EVENT.equals(name)) {
            latch.countDown();
        }
    }
}
