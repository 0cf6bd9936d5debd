/*
 * Every DataSpec made here is a GET with no body, headers or flags. Unlike Media3, the HTTP method
 * constants are private and toString leaves out the key and flags.
 */
package androidx.media3.datasource;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): which bytes of which URI a data source is to read, and how to ask for them over HTTP. */
public final class DataSpec {
    /** HTTP methods. */
    private static final int HTTP_METHOD_GET = 1;
    private static final int HTTP_METHOD_POST = 2;
    private static final int HTTP_METHOD_HEAD = 3;

    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map<String, String> httpRequestHeaders;
    public final long position;
    public final long length;
    public final int flags;

    public DataSpec(Uri uri) {
        this(uri, 0, androidx.media3.common.C.LENGTH_UNSET);
    }

    public DataSpec(Uri uri, long position, long length) {
        this.uri = uri;
        this.httpMethod = HTTP_METHOD_GET;
        this.httpBody = null;
        this.httpRequestHeaders = Collections.emptyMap();
        this.position = position;
        this.length = length;
        this.flags = 0;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    public static String getStringForHttpMethod(int httpMethod) {
        switch (httpMethod) {
            case HTTP_METHOD_GET:
                return "GET";
            case HTTP_METHOD_POST:
                return "POST";
            case HTTP_METHOD_HEAD:
                return "HEAD";
            default:
                throw new IllegalStateException("Unknown HTTP method " + httpMethod);
        }
    }

    @Override
    public String toString() {
        return "DataSpec[" + getStringForHttpMethod(httpMethod) + " " + uri + ", " + position + ", " + length + "]";
    }
}
