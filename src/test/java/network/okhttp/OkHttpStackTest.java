/*
 * Checks the OkHttp-backed stack against a local JDK HttpServer. The server echoes the method,
 * path, X-App and X-Extra headers, content type and body as its response text, with status 201 and
 * an X-Served header. One test sends a POST and checks that headers from both the request and the
 * extra map, and the body, arrive. The other points OkHttp at a proxy on a closed port, so the
 * call fails with an IO error and the fallback HttpStack must serve it.
 */
package network.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.image.HttpStack;
import app.image.HttpStackResponse;
import app.image.StringRequest;

import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.Request;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class OkHttpStackTest {

    private HttpServer server;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. baseUrl is built from the port actually bound,
        // after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            // The whole request body is read before the response is written, so it can be echoed.
            exchange.getRequestBody().transferTo(sent);
            // A missing header is echoed as "null" by the string concatenation, so a lost header
            // shows up in the compared text.
            String body = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
                    + " app=" + exchange.getRequestHeaders().getFirst("X-App")
                    + " extra=" + exchange.getRequestHeaders().getFirst("X-Extra")
                    + " type=" + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " body=" + sent.toString("UTF-8");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Served", "yes");
            // 201 instead of the usual 200 shows that this server produced the response. The
            // length is known, so the body is sent with a fixed size.
            exchange.sendResponseHeaders(201, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once, so each test gets a fresh server.
        server.stop(0);
    }

    private static String read(HttpStackResponse response) throws Exception {
        // try-with-resources closes the response stream after reading it.
        try (InputStream in = response.getContent()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Names are compared ignoring case because the stack may hand back header names in another
     * case. Returns null when the header is absent.
     */
    private static String header(HttpStackResponse response, String name) {
        for (Header header : response.getHeaders()) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    @Test
    public void requestGoesOutThroughOkHttpWithItsHeadersAndBody() throws Exception {
        OkHttpStack stack = new OkHttpStack(new OkHttpClient(), new HttpStack());
        // Method 1 goes out as POST, as the echoed text shows. The overrides supply the body and
        // its content type.
        Request<String> request = new StringRequest(1, baseUrl + "/feed", null, null) {
            @Override
            public byte[] getBody() {
                return "{\"id\":7}".getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        request.addHeader("X-App", "news");

        // The extra map is sent alongside the request's own header, so both X-App and X-Extra are
        // echoed.
        HttpStackResponse response = stack.performRequest(request, Collections.singletonMap("X-Extra", "1"));

        assertEquals(201, response.getStatusCode());
        assertEquals("yes", header(response, "X-Served"));
        assertEquals("POST /feed app=news extra=1 type=application/json; charset=utf-8 body={\"id\":7}",
                read(response));
    }

    @Test
    public void anIoFailureIsSentAgainThroughTheFallbackStack() throws Exception {
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so a
        // proxy there refuses connections.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        OkHttpClient unreachable = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)))
                .build();
        OkHttpStack stack = new OkHttpStack(unreachable, new HttpStack());

        // The three-argument request goes out as GET, and a null extra-header map is accepted.
        HttpStackResponse response = stack.performRequest(
                new StringRequest(baseUrl + "/list", null, null), null);

        // Status 201 and the echoed "GET /list" can come only from the local server, which proves
        // the fallback stack completed the request.
        assertEquals(201, response.getStatusCode());
        assertTrue(read(response).startsWith("GET /list"));
    }
}
