/*
 * Exercises TrackerExecutor.trackUrl against a JDK HttpServer on a free local port, created fresh
 * for each test. The server records each request URI and answers 200 for paths starting with /ok
 * and 404 for any other path, with no body. Two URLs are tracked, and a latch of two waits until
 * each has reported through onSuccess or onFailure.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tracker.TrackerCallback;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TrackerExecutorTest {

    private HttpServer server;
    /**
     * Written from the server's handler thread and read from the test thread, hence a
     * copy-on-write list.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads the bound port back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            int status = exchange.getRequestURI().getPath().startsWith("/ok") ? 200 : 404;
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Test
    public void trackerUrlsAreHitAndTheOutcomeReported() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        List<String> outcomes = new CopyOnWriteArrayList<>();
        TrackerCallback callback = new TrackerCallback() {
            @Override
            public void onSuccess(TrackerTask task, TrackerResponse response) {
                outcomes.add("ok " + response.getStatus());
                done.countDown();
            }

            @Override
            public void onFailure(TrackerTask task, TrackerResponse response) {
                outcomes.add("failed " + response.getStatus());
                done.countDown();
            }
        };
        // The padded URL with a space inside its query checks that trackUrl trims the ends and
        // encodes the inner space, which the server records as %20.
        TrackerExecutor.trackUrl(" " + url("/ok?imp=1 a") + " ", 1, callback, true);
        TrackerExecutor.trackUrl(url("/gone"), 1, callback, true);

        // Waits up to ten seconds for both callbacks. They run off the test thread, so the
        // outcomes list is copy-on-write as well.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(outcomes.contains("ok 200"));
        assertTrue(outcomes.contains("failed 404"));
        assertTrue(hits.contains("/ok?imp=1%20a"));
        // Exactly two hits means each URL, the failing one included, reached the server once.
        assertEquals(2, hits.size());
    }
}
