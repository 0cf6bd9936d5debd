/*
 * Carries a response's status code, body bytes, header list and header map, deriving whichever
 * header form the caller did not supply. Every public constructor funnels into the private one,
 * which wraps the list in an unmodifiable view and stores the map as passed.
 */
package net.norvivia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
网络请求响应
 */
public class NetworkResponse {

    /**
     * HTTP的状态码，例如 200
     */
    public final int statusCode;
    /**
     * 响应体
     */
    public final byte[] data;
    /**
     * 响应头映射
     */
    public final Map<String, String> responseHeaders;
    /**
     * 服务端的完整的原始响应头
     */
    public final List<Header> headers;

    /**
     * Passed through unchanged; the two-argument constructor sets it to false.
     */
    public final boolean notModified;

    /**
     * 请求用的时间ms
     */
    public final long networkTimeMs;

    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this(statusCode, data, headers, mapToHeaders(headers), notModified, networkTimeMs);
    }

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<Header> headers) {
        this(statusCode, data, headersToMap(headers), headers, notModified, networkTimeMs);
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Assumes status 200, not-modified false and zero network time.
        this(200, data, headers, false, 0);
    }

    private NetworkResponse(int statusCode, byte[] data, Map<String, String> responseHeaders, List<Header> headers, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? null : Collections.unmodifiableList(headers);
        this.responseHeaders = responseHeaders;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * A null map stays null and an empty one becomes the shared empty list; otherwise each entry
     * becomes one Header, in the map's iteration order.
     */
    private static List<Header> mapToHeaders(Map<String, String> headers) {
        if (headers == null) return null;
        if (headers.isEmpty()) return Collections.emptyList();
        List<Header> list = new ArrayList<>(headers.size());
        for (Map.Entry<String, String> e : headers.entrySet()) {
            list.add(new Header(e.getKey(), e.getValue()));
        }
        return list;
    }

    /**
     * Keys use a case-insensitive TreeMap, so "Content-Type" and "content-type" share one entry,
     * and when names repeat the last header in the list supplies the value.
     */
    private static Map<String, String> headersToMap(List<Header> headers) {
        if (headers == null) return null;
        if (headers.isEmpty()) return Collections.emptyMap();
        Map map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Header h : headers) {
            map.put(h.getName(), h.getValue());
        }
        return map;
    }
}
