/*
 * Runs the volley request queue against a real local HTTP server under Robolectric, checking
 * network parsing and caching, the cache-type choices, cancellation and retry timing. setUp starts
 * the server, wires an ExecutorDelivery on the main looper whose listener appends each delivered
 * result or error to delivered, and starts a queue over the in-memory MapCache. With the looper
 * paused, a delivery runs only when the test idles the main looper, so awaitDelivery alternates
 * idling with short sleeps while the queue's own threads do the HTTP work. TextRequest records
 * what reached it, so each test asserts on the request as well as on delivered.
 */
package com.ixvevel.np.android.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RequestQueueTest {

    private HttpServer server;
    /**
     * Counts every request the server receives; the cache tests read it to prove whether the
     * network was used.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Shared by the queue and the tests: tests seed it before adding a request and inspect it
     * afterward.
     */
    private final MapCache cache = new MapCache();
    /**
     * Filled on the main looper by the delivery listener; awaitDelivery polls it until it is
     * non-empty.
     */
    private final List<Object> delivered = new ArrayList<>();
    private RequestQueue queue;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so baseUrl has to read the bound port back
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Paths under /news answer 200 with a small JSON body; any other path, such as /gone,
            // answers 404 with "missing".
            boolean found = exchange.getRequestURI().getPath().startsWith("/news");
            byte[] body = (found ? "{\"hl\":\"fresh\"}" : "missing").getBytes(StandardCharsets.UTF_8);
            // The length passed is the exact body size, so the response goes out with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Deliveries are posted to the main looper; in PAUSED mode nothing reaches the listener
        // until the test idles that looper.
        ExecutorDelivery delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()),
                new ExecutorDelivery.DeliveryListener() {
                    @Override
                    public void onResponseDelivered(Request<?> request, VolleyResponse<?> response, Object result) {
                        delivered.add(result);
                    }

                    @Override
                    public void onErrorDelivered(Request<?> request, VolleyError error) {
                        delivered.add(error);
                    }
                });
        queue = new RequestQueue(cache, new BasicNetwork(new HurlStack()), 2, delivery);
        queue.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void networkResponseIsParsedDeliveredAndCached() {
        TextRequest request = new TextRequest(baseUrl + "/news/1");
        queue.add(request);
        awaitDelivery();

        assertEquals("{\"hl\":\"fresh\"}", request.result);
        // The parsed response keeps a link to the request it answered, which the 404 test checks
        // on the error path as well.
        assertSame(request, request.response.networkResponse.request);
        assertFalse(request.response.isFromCache());
        assertEquals(1, delivered.size());
        // The entry built in parseNetworkResponse is expected to be stored under the request's
        // cache key.
        assertTrue(cache.entries.containsKey(request.getCacheKey()));
    }

    @Test
    public void localElseNetworkServesACachedEntryWithoutTheNetwork() {
        TextRequest request = new TextRequest(baseUrl + "/news/2");
        Cache.Entry entry = new Cache.Entry();
        entry.data = "cached".getBytes(StandardCharsets.UTF_8);
        // Both TTLs are one millisecond in the past, so the entry has already expired; the test
        // still expects it served from cache with zero server hits under LOCAL_ELSE_NETWORK.
        entry.ttl = entry.softTtl = System.currentTimeMillis() - 1;
        cache.put(request.getCacheKey(), entry);
        request.setCacheType(Request.CACHE_LOAD_LOCAL_ELSE_NETWORK);

        queue.add(request);
        awaitDelivery();

        assertEquals("cached", request.result);
        assertTrue(request.response.isFromCache());
        assertEquals(0, hits.get());
    }

    @Test
    public void refreshSkipsTheCacheAndAServerErrorCarriesItsRequest() {
        TextRequest request = new TextRequest(baseUrl + "/gone");
        Cache.Entry entry = new Cache.Entry();
        entry.data = "stale".getBytes(StandardCharsets.UTF_8);
        // Long.MAX_VALUE keeps this entry fresh, so only the cache type can account for the
        // network being hit.
        entry.ttl = entry.softTtl = Long.MAX_VALUE;
        cache.put(request.getCacheKey(), entry);
        request.setCacheType(Request.CACHE_NO_LOCAL_NETWORK_LOAD);
        // Zero retries means exactly one attempt, so the 404 leaves hits at 1 and is delivered at
        // once.
        request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 1f));

        queue.add(request);
        awaitDelivery();

        assertEquals(null, request.result);
        // A 404 is expected to surface as ClientError, carrying the network response and the
        // request it belongs to.
        assertTrue(request.error instanceof ClientError);
        assertEquals(404, request.error.getNetworkResponse().statusCode);
        assertSame(request, request.error.getNetworkResponse().request);
        assertEquals(1, hits.get());
    }

    @Test
    public void aCanceledRequestGetsNothing() {
        TextRequest request = new TextRequest(baseUrl + "/news/3");
        request.setTag("screen");
        queue.add(request);
        // Cancel comes straight after add, before the paused main looper has been idled, so any
        // response the worker produces must be dropped rather than delivered.
        queue.cancelAll("screen");
        // Twenty rounds of 50 ms looper time plus a 25 ms sleep give about 1.5 s for a late
        // delivery to show up before asserting that none did.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            sleep();
        }
        assertEquals(null, request.result);
        assertEquals(null, request.error);
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void retryPolicyGrowsTheTimeoutAndGivesUpAfterItsRetries() throws VolleyError {
        // Initial timeout 1000 ms, one retry and backoff 2: the first retry is expected to raise
        // the timeout to 1000 + 1000 × 2 = 3000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(1000, 1, 2f);
        VolleyError error = new TimeoutError(null);
        policy.retry(error);
        assertEquals(3000, policy.getCurrentTimeout());
        try {
            // The single allowed retry is used up, so this call must throw, and it must rethrow
            // the same error it was given.
            policy.retry(error);
            fail();
        } catch (VolleyError e) {
            assertSame(error, e);
        }
    }

    private void awaitDelivery() {
        // Up to 200 rounds of idle plus a 25 ms sleep, about 5 s, stopping as soon as anything is
        // delivered.
        for (int i = 0; i < 200 && delivered.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        // One more idle runs any delivery posted after the loop's last check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing was delivered", delivered.isEmpty());
    }

    private static void sleep() {
        try {
            // Gives the queue's worker threads time to finish the HTTP call between looper idles.
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    /** A request whose result is the body text; the cache entry keeps it for ten minutes. */
    private static class TextRequest extends Request<String> {
        /**
         * These stay null unless delivery sets them, which the cancel test relies on.
         */
        String result;
        VolleyResponse<String> response;
        VolleyError error;

        TextRequest(String url) {
            super(Method.GET, url, null);
        }

        @Override
        protected VolleyResponse<String> parseNetworkResponse(NetworkResponse response) {
            Cache.Entry entry = new Cache.Entry();
            entry.data = response.data;
            // Both TTLs are taken from the wall clock at parse time, so a later cached read within
            // that window sees a fresh entry.
            entry.ttl = entry.softTtl = System.currentTimeMillis() + 600_000;
            return VolleyResponse.success(response, new String(response.data, StandardCharsets.UTF_8), entry);
        }

        @Override
        protected void deliverResponse(VolleyResponse<String> response, String result) {
            this.response = response;
            this.result = result;
        }

        @Override
        public void deliverError(VolleyError error) {
            this.error = error;
        }
    }

    /**
     * Map-backed cache whose methods, all but initialize, are synchronized because the queue's
     * threads and the test thread both touch it; invalidate and initialize do nothing.
     */
    private static class MapCache implements Cache {
        /**
         * Package-visible so tests can check the stored keys directly.
         */
        final Map<String, Entry> entries = new HashMap<>();

        @Override public synchronized void clear() { entries.clear(); }
        @Override public synchronized boolean contains(String key) { return entries.containsKey(key); }
        @Override public synchronized void invalidate(String key, boolean fullExpire) { }
        @Override public synchronized void put(String key, Entry entry) { entries.put(key, entry); }
        @Override public synchronized void evict(String key) { entries.remove(key); }
        @Override public synchronized Entry get(String key) { return entries.get(key); }
        @Override public synchronized void remove(String key) { entries.remove(key); }
        @Override public synchronized long size() { return entries.size(); }
        @Override public void initialize() { }
    }
}
