/*
 * Carries out a Volley request over HttpURLConnection: the url first passes through the optional
 * rewriter, the request's headers are merged with the added ones, and timeouts, the https socket
 * factory, the method and any body are set before the response code is read. The response headers
 * are copied into Header pairs, and the body stream is handed back open inside an
 * HttpStackResponse, or no stream when the method or status has no body. A failure while writing
 * the body or reading the status disconnects the connection before the IOException is thrown.
 */
package app.image;

import com.ixvevel.np.android.volley.AuthFailureError;
import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stack on HttpURLConnection.
 */
public class HttpStack extends BaseStack {

    /**
     * Rewrites a request's URL before it is opened; null blocks the request.
     */
    public interface UrlRewriter {
        String rewriteUrl(String originalUrl);
    }

    private final UrlRewriter urlRewriter;
    private final SSLSocketFactory sslSocketFactory;

    public HttpStack() {
        this(null, null);
    }

    public HttpStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpStackResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            if (rewritten == null) {
                // A null from the rewriter fails the request with an IOException before any
                // connection is opened.
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        if (additionalHeaders != null) {
            // Added headers win over the request's own headers of the same name.
            headers.putAll(additionalHeaders);
        }
        HttpURLConnection connection = createConnection(new URL(url));
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // The connection's own response cache is turned off.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // The custom socket factory applies only to https connections; plain http connections
        // ignore it.
        if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.setRequestMethod(methodName(request.getMethod()));
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            // Set after the header loop, so it replaces any Content-Type given among the headers.
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                out.write(body);
            } catch (IOException e) {
                // The body could not be written; the connection is closed before the error is
                // passed on.
                connection.disconnect();
                throw e;
            }
        }
        int responseCode = connection.getResponseCode();
        // getResponseCode returns -1 when the response is not valid HTTP.
        if (responseCode == -1) {
            connection.disconnect();
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        List<Header> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key; it is left out of the
            // headers.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    responseHeaders.add(new Header(field.getKey(), value));
                }
            }
        }
        // HEAD (code 4), 1xx, 204 and 304 responses carry no body, so the connection is closed at
        // once and a null stream is returned.
        boolean hasBody = request.getMethod() != 4
                && !(100 <= responseCode && responseCode < 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
        if (!hasBody) {
            connection.disconnect();
            return new HttpStackResponse(responseCode, responseHeaders, 0, null);
        }
        InputStream content;
        try {
            content = connection.getInputStream();
        } catch (IOException e) {
            // getInputStream throws for error statuses such as 404; the error stream then carries
            // their body.
            content = connection.getErrorStream();
        }
        // The connection stays open here because the caller reads the body from the returned
        // stream.
        return new HttpStackResponse(responseCode, responseHeaders, connection.getContentLength(),
                content);
    }

    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Redirects follow the process-wide HttpURLConnection default.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }

    /**
     * Volley's method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
     */
    private static String methodName(int method) {
        String[] names = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
        // Any code outside 0 to 7 falls back to GET.
        return method >= 0 && method < names.length ? names[method] : "GET";
    }
}
