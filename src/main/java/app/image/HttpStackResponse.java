package app.image;

import com.ixvevel.np.android.volley.Header;

import java.io.InputStream;
import java.util.List;

/**
 * The status, headers and body stream of an HTTP response.
 */
public final class HttpStackResponse {

    private final int statusCode;
    private final List<Header> headers;
    private final int contentLength;
    private final InputStream content;

    public HttpStackResponse(int statusCode, List<Header> headers, int contentLength,
            InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public int getContentLength() {
        return contentLength;
    }

    /**
     * The body, or null when the response has none.
     */
    public InputStream getContent() {
        return content;
    }
}
