package com.ixvevel.np.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * Data and headers returned from {@link RequestQueue}'s network or cache, with the request that
 * they answer.
 */
public class NetworkResponse {
  /** The request that this response answers. */
  public final Request<?> request;
  /** The HTTP status code, 0 when no response came. */
  public final int statusCode;
  /** Raw data from this response. */
  public final byte[] data;
  /** Response headers. */
  public final Map<String, String> headers;
  /** True when the data was read from the cache (or the server said 304). */
  public final boolean notModified;
  /** Network roundtrip time in milliseconds. */
  public final long networkTimeMs;

  public NetworkResponse(Request<?> request, int statusCode, byte[] data,
      Map<String, String> headers, boolean notModified, long networkTimeMs) {
    this.request = request;
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    this.notModified = notModified;
    this.networkTimeMs = networkTimeMs;
  }

  /** True when the data came from the cache rather than a fresh network body. */
  public boolean isCached() {
    return notModified;
  }
}
