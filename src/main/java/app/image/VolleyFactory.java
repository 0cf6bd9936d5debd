/*
 * Wires a request queue to a disk cache in a named subdirectory of the app's cache directory and
 * to a network that sends requests through a BaseStack. StackNetwork.performRequest loops once per
 * attempt: it adds conditional headers from the cached entry, runs the request on the stack, and
 * returns on a 2xx, or on a 304 when a cached entry exists. Other outcomes either throw or go to
 * the request's retry policy, which returns to loop again or throws to end the call.
 */
package app.image;

import android.content.Context;
import android.os.SystemClock;

import com.android.volley.ClientError;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixvevel.np.android.volley.ExecutorDelivery;
import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.RequestQueue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds request queues: a disk cache under the app's cache directory and the network on an
 * HTTP stack.
 */
public class VolleyFactory {

    private VolleyFactory() {
    }

    /**
     * A queue, not started, that caches up to maxCacheBytes in the cache directory cacheDirName
     * and sends its requests through stack on threadPoolSize threads. The two flags are not read
     * by this queue. A null delivery delivers on the main thread.
     */
    public static RequestQueue newQueue(Context context, BaseStack stack, String cacheDirName,
            int threadPoolSize, int maxCacheBytes, boolean flag1, boolean flag2,
            ExecutorDelivery delivery) {
        // The directory is a child of Context.getCacheDir(), so the cached files live in the app's
        // cache storage.
        File cacheDir = new File(context.getCacheDir(), cacheDirName);
        return new RequestQueue(new DiskCache(cacheDir, maxCacheBytes),
                new StackNetwork(stack), threadPoolSize, delivery);
    }

    /**
     * Volley's network on a BaseStack: it runs the queue's own request of each Volley request,
     * revalidates a cached entry by its ETag and date, retries timeouts and connection failures
     * by the request's retry policy, and turns a status of 300 or more into Volley's error.
     */
    private static final class StackNetwork implements Network {
        /**
         * One stack sends every request given to this network.
         */
        private final BaseStack stack;

        StackNetwork(BaseStack stack) {
            this.stack = stack;
        }

        @Override
        public NetworkResponse performRequest(com.android.volley.Request<?> request)
                throws VolleyError {
            // Taken once before the loop, so time spent on retries counts toward the elapsed time
            // reported in each NetworkResponse.
            long start = SystemClock.elapsedRealtime();
            while (true) {
                // Headers are rebuilt on each attempt, so every retry revalidates against the
                // cache entry as it stands at that moment.
                Map<String, String> headers = new HashMap<>();
                com.android.volley.Cache.Entry cached = request.getCacheEntry();
                if (cached != null) {
                    if (cached.etag != null) {
                        headers.put("If-None-Match", cached.etag);
                    }
                    // Only a positive lastModified is sent, as an HTTP date; for example 1000 ms
                    // becomes Thu, 01 Jan 1970 00:00:01 GMT.
                    if (cached.lastModified > 0) {
                        headers.put("If-Modified-Since",
                                httpDate(cached.lastModified));
                    }
                }
                HttpStackResponse response = null;
                byte[] data = null;
                try {
                    // The stack receives the queue's request for this Volley request together with
                    // the conditional headers.
                    response = stack.performRequest(RequestQueue.originOf(request), headers);
                    int status = response.getStatusCode();
                    List<com.android.volley.Header> responseHeaders = new ArrayList<>();
                    // Response headers are copied into Volley's Header type for the
                    // NetworkResponse.
                    for (Header header : response.getHeaders()) {
                        responseHeaders.add(new com.android.volley.Header(header.getName(), header.getValue()));
                    }
                    long elapsed = SystemClock.elapsedRealtime() - start;
                    // A 304 with a cached entry returns the cached bytes marked as not modified,
                    // and its body is not read. A 304 without an entry falls through to the status
                    // checks and ends as a ClientError.
                    if (status == HttpURLConnection.HTTP_NOT_MODIFIED && cached != null) {
                        return new NetworkResponse(status, cached.data, true, elapsed, responseHeaders);
                    }
                    // A null content stream counts as an empty body.
                    data = response.getContent() == null ? new byte[0] : readAll(response.getContent());
                    NetworkResponse result = new NetworkResponse(status, data, false, elapsed, responseHeaders);
                    if (status >= 200 && status < 300) {
                        return result;
                    }
                    // 401 and 403 go to the retry policy as auth failures, and the policy decides
                    // whether the request ends.
                    if (status == 401 || status == 403) {
                        retry(request, new com.android.volley.AuthFailureError(result));
                    } else if (status >= 500) {
                        // A 5xx is retried only when the request allows server-error retries;
                        // otherwise the first one ends the call.
                        if (!request.shouldRetryServerErrors()) {
                            throw new ServerError(result);
                        }
                        retry(request, new ServerError(result));
                    } else {
                        // The remaining statuses, 300 to 499 except 401 and 403, fail at once
                        // without retry.
                        throw new ClientError(result);
                    }
                } catch (SocketTimeoutException e) {
                    retry(request, new TimeoutError());
                } catch (com.ixvevel.np.android.volley.AuthFailureError e) {
                    throw new com.android.volley.AuthFailureError(e.getMessage());
                } catch (IOException e) {
                    // An IOException after a response exists, such as while reading the body, is a
                    // NetworkError with no retry. Before any response it counts as a connection
                    // failure. SocketTimeoutException is caught earlier, so it never reaches this
                    // branch.
                    if (response != null) {
                        throw new NetworkError(e);
                    }
                    if (!request.shouldRetryConnectionErrors()) {
                        throw new NoConnectionError(e);
                    }
                    retry(request, new NoConnectionError(e));
                }
            }
        }

        /**
         * RetryPolicy.retry either records the attempt and returns, letting the loop send again,
         * or throws the error to end performRequest.
         */
        private static void retry(com.android.volley.Request<?> request, VolleyError error)
                throws VolleyError {
            request.getRetryPolicy().retry(error);
        }

        private static String httpDate(long epochMillis) {
            // SimpleDateFormat keeps mutable state, so a new one per call keeps network threads
            // from sharing it. Locale.US keeps day and month names in English.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return format.format(new Date(epochMillis));
        }

        /**
         * Reads in 8 KB chunks until the end of the stream, and closes the stream even when a read
         * fails.
         */
        private static byte[] readAll(InputStream in) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }
    }
}
