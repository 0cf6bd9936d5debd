/*
 * Tests a receiver that turns events into breadcrumbs only after a handler is registered, and a
 * logger that blocks after each send until the event comes back or a timeout passes.
 */
package app.analytics.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventLoggersTest {

    @Test
    public void anAnalyticsEventReachesTheRegisteredHandlerAsABreadcrumb() throws Exception {
        BreadcrumbAnalyticsReceiver receiver = new BreadcrumbAnalyticsReceiver();
        Bundle params = new Bundle();
        params.putString("item", "42");
        // Sent before any handler is registered, so it must not appear later; the size of 1 below
        // checks this.
        receiver.onAnalyticsEvent("dropped", params);

        List<String> breadcrumbs = new ArrayList<>();
        receiver.registerBreadcrumbHandler(breadcrumbs::add);
        receiver.onAnalyticsEvent("select", params);

        assertEquals(1, breadcrumbs.size());
        assertTrue(breadcrumbs.get(0).startsWith("$A$:"));
        // A breadcrumb is "$A$:" followed by JSON, and substring(4) removes that prefix.
        JSONObject event = new JSONObject(breadcrumbs.get(0).substring(4));
        assertEquals("select", event.getString("name"));
        assertEquals("42", event.getJSONObject("parameters").getString("item"));
    }

    @Test
    public void timedLoggerWaitsForTheEventToComeBackButNotPastItsTimeout() {
        List<String> sent = new ArrayList<>();
        // A one-element array lets the lambda reach the logger it is being passed to.
        TimedEventLogger[] self = new TimedEventLogger[1];
        self[0] = new TimedEventLogger((name, params) -> {
            sent.add(name);
            if ("_ae".equals(name)) {
                // The echo arrives from a separate thread while logEvent waits, so finishing under
                // 4000 ms shows the echo ended the wait before the 5 s timeout.
                new Thread(() -> self[0].onAnalyticsEvent("_ae", params)).start();
            }
        }, 5, TimeUnit.SECONDS);

        long start = System.nanoTime();
        self[0].logEvent("_ae", new Bundle());
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) < 4000);

        // This sender never echoes, so logEvent must wait out the whole 50 ms.
        TimedEventLogger silent = new TimedEventLogger((name, params) -> sent.add(name), 50, TimeUnit.MILLISECONDS);
        start = System.nanoTime();
        silent.logEvent("other", new Bundle());
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 50);
        // One send from each logger: "_ae" and "other".
        assertEquals(2, sent.size());
    }
}
