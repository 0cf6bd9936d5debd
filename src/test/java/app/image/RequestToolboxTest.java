/*
 * Checks the request stack below the screens without the feed server. JSON requests are parsed and
 * given cache entries from their headers. The disk cache keeps entries across instances and evicts
 * past its byte cap. A queue in local-only mode answers from its cache or fails. The image url
 * picker chooses a sub-image by width.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.ExecutorDelivery;
import com.ixvevel.np.android.volley.NetworkResponse;
import com.ixvevel.np.android.volley.ParseError;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.RequestQueue;
import com.ixvevel.np.android.volley.VolleyResponse;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Runs under Robolectric for the main Looper and application context the queue test needs.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestToolboxTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so the disk cache test starts
     * with no entries.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a 200 response whose body is UTF-8 bytes and whose only headers are a JSON content
     * type and the given Cache-Control value.
     */
    private static NetworkResponse response(Request<?> request, String body, String cacheControl) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        headers.put("Cache-Control", cacheControl);
        return new NetworkResponse(request, 200, body.getBytes(StandardCharsets.UTF_8), headers, false, 0);
    }

    @Test
    public void jsonResponsesAreParsedAndCachedByTheirHeaders() throws Exception {
        JsonObjectRequest request = new JsonObjectRequest("http://feeds.test/a", null, null, null);

        // The non-ASCII character checks that the body is decoded with the header's UTF-8 charset.
        VolleyResponse<JSONObject> fresh = request.parseNetworkResponse(response(request, "{\"n\":\"é\"}", "max-age=60"));
        assertEquals("é", fresh.result.getString("n"));
        // ttl is an absolute time in milliseconds; max-age=60 puts it about 60000 ms past now, and
        // the 50000 bound leaves ten seconds of slack.
        assertTrue(fresh.cacheEntry.ttl > System.currentTimeMillis() + 50_000);

        // no-store yields no cache entry at all.
        assertNull(request.parseNetworkResponse(response(request, "{}", "no-store")).cacheEntry);
        // A body that is not JSON comes back as a ParseError in the response rather than as a
        // thrown exception.
        assertTrue(request.parseNetworkResponse(response(request, "not json", "max-age=60")).error instanceof ParseError);
    }

    @Test
    public void diskCacheKeepsEntriesAcrossRestartsAndDropsTheOldestPastItsSize() {
        File dir = new File(folder.getRoot(), "volley");
        // The cap is 2500 bytes; three 1000-byte bodies add up to 3000, so the first entry put,
        // "a", has to go.
        DiskCache cache = new DiskCache(dir, 2500);
        cache.initialize();
        for (String key : new String[] {"a", "b", "c"}) {
            Cache.Entry entry = new Cache.Entry();
            entry.data = new byte[1000];
            entry.etag = key;
            // A ttl of Long.MAX_VALUE keeps the entries from counting as expired when they are
            // read back.
            entry.ttl = Long.MAX_VALUE;
            cache.put(key, entry);
        }
        assertNull(cache.get("a"));

        // A new instance on the same directory must rebuild its index from the files, so these
        // reads prove the entries outlived the first instance.
        DiskCache reopened = new DiskCache(dir, 2500);
        reopened.initialize();
        assertEquals("c", reopened.get("c").etag);
        assertEquals(1000, reopened.get("b").data.length);
        assertTrue(reopened.size() <= 2500);
    }

    @Test
    public void queueAnswersFromTheDiskCacheAndFailsWhenNothingIsCached() throws Exception {
        // Delivery goes through a handler on the main Looper, so results arrive only when that
        // looper is idled, as fetchLocal does. 1 << 20 is 1048576.
        RequestQueue queue = VolleyFactory.newQueue(RuntimeEnvironment.getApplication(), new HttpStack(),
                "test-queue", 1, 1 << 20, true, true,
                new ExecutorDelivery(new android.os.Handler(Looper.getMainLooper()), null));
        StringRequest cached = new StringRequest("http://feeds.test/cached", null, null);
        Cache.Entry entry = new Cache.Entry();
        entry.data = "hello".getBytes(StandardCharsets.UTF_8);
        // Both ttls at the maximum make the entry fresh, so a local-only read serves it as it is.
        entry.ttl = entry.softTtl = Long.MAX_VALUE;
        queue.getCache().initialize();
        // The entry is stored under this request's cache key; the test relies on fetchLocal's new
        // request for the same url having the same key.
        queue.getCache().put(cached.getCacheKey(), entry);

        assertEquals("hello", fetchLocal(queue, "http://feeds.test/cached").get().result);
        try {
            fetchLocal(queue, "http://feeds.test/missing").get();
            // Thrown outside the catch's type, so reaching this line fails the test instead of
            // being swallowed.
            throw new AssertionError("a request that is not cached must fail");
        } catch (ExecutionException expected) {
            assertNotNull(expected.getCause());
        }
    }

    /**
     * The future is both the success and error listener, so get returns the result or throws
     * ExecutionException with the error as cause. The loop idles the main Looper up to 500 times
     * at 10 ms, about five seconds. It returns the future even if undone, and then get blocks.
     */
    private static RequestFuture<String> fetchLocal(RequestQueue queue, String url) throws InterruptedException {
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(url, future, future);
        request.setCacheType(Request.CACHE_LOAD_LOCAL_NO_NETWORK);
        queue.add(request);
        for (int i = 0; i < 500 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return future;
    }

    @Test
    public void imageViewPicksTheNarrowestSubImageThatFillsItsWidth() {
        java.util.List<com.ixvevel.np.android.volley.ImageUrl> set = new java.util.ArrayList<>();
        set.add(new com.ixvevel.np.android.volley.ImageUrl("big", 1080, 0, null));
        set.add(new com.ixvevel.np.android.volley.ImageUrl("mid", 640, 0, null));
        set.add(new com.ixvevel.np.android.volley.ImageUrl("small", 240, 0, null));
        com.ixvevel.np.android.volley.ImageUrl url = new com.ixvevel.np.android.volley.ImageUrl("small", 0, 0, set);
        // Widths are 1080, 640 and 240. For 400 the narrowest width at least that wide is 640,
        // "mid". For 2000 none is wide enough and the widest, "big", is chosen.
        assertEquals("mid", ImageLoader.pickUrl(url, 400));
        assertEquals("big", ImageLoader.pickUrl(url, 2000));
    }
}
