/*
 * performRequest copies a Volley request into an OkHttp call: the shared client is rebuilt with
 * the request's own timeout, request and extra headers are merged, setMethod maps Volley's method
 * code, and the call runs synchronously on the calling thread. The answer's status, headers and
 * body stream are wrapped in an HttpStackResponse for Volley to read. With a null client
 * everything goes to the fallback stack; cancelAll reaches both stacks, while refresh touches only
 * the OkHttp connection pool.
 */
package network.okhttp;

import app.image.BaseStack;
import app.image.HttpStackResponse;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A Volley stack on OkHttp. A request that OkHttp fails with an I/O error, and that was not
 * cancelled, is sent again through the fallback stack, which carries the same network settings.
 */
public class OkHttpStack extends BaseStack {

    private final OkHttpClient client;
    private final BaseStack fallbackStack;

    public OkHttpStack(OkHttpClient client, BaseStack fallbackStack) {
        this.client = client;
        this.fallbackStack = fallbackStack;
    }

    @Override
    public HttpStackResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // Without an OkHttp client every request goes straight to the fallback stack, which must
        // then be non-null.
        if (client == null) {
            return fallbackStack.performRequest(request, additionalHeaders);
        }
        int timeoutMs = request.getTimeoutMs();
        // newBuilder shares the connection pool and dispatcher with client, so cancelAll and
        // refresh still reach calls made through this copy. Example: a timeout of 2500 ms allows
        // 2.5 s each for connect, read and write.
        OkHttpClient timedClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copied so putAll leaves the request's own map unchanged; on a clash of keys the
        // additional header wins, and builder.header replaces rather than repeats a name.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        if (additionalHeaders != null) {
            headers.putAll(additionalHeaders);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        setMethod(builder, request);
        Call call = timedClient.newCall(builder.build());
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // An I/O error on a cancelled request or call is rethrown rather than retried, so the
            // fallback cannot revive a cancelled request; with no fallback the error also
            // propagates.
            if (request.isCanceled() || call.isCanceled() || fallbackStack == null) {
                throw e;
            }
            return fallbackStack.performRequest(request, additionalHeaders);
        }
        List<Header> responseHeaders = new ArrayList<>();
        // Order and repeats are kept: a response with two Set-Cookie lines yields two Header
        // entries.
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody body = response.body();
        // No body is reported as length 0 with a null stream.
        if (body == null) {
            return new HttpStackResponse(response.code(), responseHeaders, 0, null);
        }
        // contentLength is -1 when the server sent no length, and that -1 is passed on as is; the
        // stream stays open for whoever reads the HttpStackResponse.
        return new HttpStackResponse(response.code(), responseHeaders, (int) body.contentLength(),
                body.byteStream());
    }

    /**
     * Volley's method codes: -1 GET, or POST when there is a body; 0 GET, 1 POST, 2 PUT, 3 DELETE,
     * 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
     */
    private static void setMethod(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // Without a body nothing is set, so the builder keeps OkHttp's default method, GET.
            case -1:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(postBody, MediaType.parse(request.getBodyContentType())));
                }
                break;
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(body(request));
                break;
            case 2:
                builder.put(body(request));
                break;
            case 3:
                builder.delete();
                break;
            case 4:
                builder.head();
                break;
            case 7:
                builder.patch(body(request));
                break;
            // Code 5 becomes OPTIONS; 6 and any other code not listed above are sent as TRACE.
            default:
                builder.method(request.getMethod() == 5 ? "OPTIONS" : "TRACE", null);
        }
    }

    /**
     * OkHttp rejects POST, PUT and PATCH without a body, so a null body is sent as zero bytes.
     */
    private static RequestBody body(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        return RequestBody.create(body == null ? new byte[0] : body,
                MediaType.parse(request.getBodyContentType()));
    }

    @Override
    public void cancelAll() {
        if (client != null) {
            // Cancels queued and running calls on the shared dispatcher, including those made
            // through the per-request copies of client.
            client.dispatcher().cancelAll();
        }
        if (fallbackStack != null) {
            fallbackStack.cancelAll();
        }
    }

    /**
     * Drops the pooled connections, which a network change leaves stale.
     */
    @Override
    public void refresh() {
        if (client != null) {
            // evictAll closes idle pooled connections; connections still in use by a call are left
            // alone.
            client.connectionPool().evictAll();
        }
    }
}
