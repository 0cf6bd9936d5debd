package com.ixvevel.np.android.volley;

/**
 * Encapsulates a parsed response for delivery: the parsed result or the error, with the network
 * response and the cache entry it came with.
 *
 * @param <T> Parsed type of this response
 */
public class VolleyResponse<T> {

  /** Callback interface for delivering parsed responses. */
  public interface ResponseListener<T> {
    /** Called when a response is received, with the parsed result. */
    void onResponse(VolleyResponse<T> response, T result);
  }

  /** Callback interface for delivering error responses. */
  public interface ErrorListener {
    /**
     * Callback method that an error has been occurred with the provided error code and optional
     * user-readable message.
     */
    void onErrorResponse(VolleyError error);
  }

  /** Returns a successful response containing the parsed result. */
  public static <T> VolleyResponse<T> success(NetworkResponse response, T result,
      Cache.Entry cacheEntry) {
    return new VolleyResponse<T>(response, result, cacheEntry, null);
  }

  /** Returns a failed response containing the given error code and an optional localized message. */
  public static <T> VolleyResponse<T> error(VolleyError error) {
    return new VolleyResponse<T>(error.getNetworkResponse(), null, null, error);
  }

  /** Parsed response, or null in the case of error. */
  public final T result;

  /** Cache metadata for this response, or null in the case of error. */
  public final Cache.Entry cacheEntry;

  /** Detailed error information if the error code is not successful. */
  public final VolleyError error;

  /** The network response that this was parsed from, with its request. */
  public final NetworkResponse networkResponse;

  /** True if this response was a soft-expired one and a second one MAY be coming. */
  public boolean intermediate = false;

  private VolleyResponse(NetworkResponse networkResponse, T result, Cache.Entry cacheEntry,
      VolleyError error) {
    this.networkResponse = networkResponse;
    this.result = result;
    this.cacheEntry = cacheEntry;
    this.error = error;
  }

  /** Returns a copy of this response that carries the given cache entry. */
  public VolleyResponse<T> withCacheEntry(Cache.Entry entry) {
    VolleyResponse<T> copy = new VolleyResponse<T>(networkResponse, result, entry, error);
    copy.intermediate = intermediate;
    return copy;
  }

  /** Returns whether this response is considered successful. */
  public boolean isSuccess() {
    return error == null;
  }

  /** True when the data was read from the cache rather than fetched. */
  public boolean isFromCache() {
    return networkResponse != null && networkResponse.isCached();
  }

  public boolean isIntermediate() {
    return intermediate;
  }

  /** The time at which this data needs a refresh, from its cache entry; 0 when it has none. */
  public long getFetchTime() {
    return cacheEntry != null ? cacheEntry.softTtl : 0;
  }

  /** The time at which this data needs a refresh, or now plus defaultTtl when its cache entry gives none. */
  public long computeExpiry(long defaultTtl) {
    long fetchTime = getFetchTime();
    return fetchTime > 0 ? fetchTime : System.currentTimeMillis() + defaultTtl;
  }
}
