package app.image;

import com.android.volley.toolbox.HttpHeaderParser;
import com.ixvevel.np.android.volley.Cache;
import com.ixvevel.np.android.volley.Header;
import com.ixvevel.np.android.volley.NetworkResponse;

import java.util.ArrayList;
import java.util.Map;

/**
 * Reads the cache entry and the charset of a response from its HTTP headers, by Volley's rules
 * (Cache-Control, Expires, Date, ETag, Last-Modified).
 */
public class HeaderParser {

    private HeaderParser() {
    }

    /**
     * The cache entry for the response, or null when its headers forbid caching (no-cache,
     * no-store).
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        @SuppressWarnings("deprecation")
        com.android.volley.Cache.Entry parsed = HttpHeaderParser.parseCacheHeaders(
                new com.android.volley.NetworkResponse(response.statusCode, response.data,
                        response.headers, response.notModified, response.networkTimeMs));
        if (parsed == null) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = parsed.data;
        entry.etag = parsed.etag;
        entry.serverDate = parsed.serverDate;
        entry.lastModified = parsed.lastModified;
        entry.ttl = parsed.ttl;
        entry.softTtl = parsed.softTtl;
        entry.responseHeaders = response.headers;
        entry.allResponseHeaders = new ArrayList<>();
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            entry.allResponseHeaders.add(new Header(header.getKey(), header.getValue()));
        }
        return entry;
    }

    /**
     * The charset of the Content-Type header, or defaultCharset when it names none.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        return HttpHeaderParser.parseCharset(headers, defaultCharset);
    }

    /**
     * The charset of the Content-Type header, or ISO-8859-1, HTTP's default.
     */
    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, "ISO-8859-1");
    }
}
