package com.ixvevel.np.android.volley;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Base class for all network requests.
 *
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
  public static final int CACHE_AUTO = 0;
  public static final int CACHE_NO_LOCAL_NETWORK_LOAD = 1;
  public static final int CACHE_LOAD_LOCAL_NO_NETWORK = 2;
  public static final int CACHE_IF_NOT_LOCAL_PREFETCH = 3;
  public static final int CACHE_LOAD_LOCAL_ELSE_NETWORK = 4;
  public static final int CACHE_LOAD_LOCAL_AND_HIT_NETWORK = 5;

  private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

  /**
   * Listener for errors.
   */
  private VolleyResponse.ErrorListener mErrorListener;
  /**
   * Empty while caching is on. When caching is off, it holds a random suffix from 0 to 999 that is
   * appended to the cache key.
   */
  private String uniqueForNonCaching = "";
  /**
   * This is null when event logging was disabled at construction, so check
   * UrlBuilder.EventLog.enabled before using it.
   */
  private final UrlBuilder.EventLog mEventLog = UrlBuilder.EventLog.enabled ? new UrlBuilder
      .EventLog() : null;
  private final int mMethod;
  private String mUrl;
  /**
   * -1 means the tag has not been computed yet; see getTrafficStatsTag.
   */
  private int mDefaultTrafficStatsTag = -1;
  /**
   * Queue associated with this request
   */
  private RequestQueue mRequestQueue;
  private Map<String, String> headers;
  /**
   * Lock to guard mCanceled, mErrorListener, mResponseDelivered and RequestCompleteListener
   */
  private final Object mLock = new Object();
  /**
   * Whether or not responses to this request should be cached
   */
  private boolean mShouldCache = true;
  /**
   * Whether or not this request has been canceled
   */
  private boolean mCanceled = false;
  /**
   * Whether or not a response has been delivered for this request yet
   */
  private boolean mResponseDelivered = false;
  /**
   * Whether or not we should retry this request in case of a server error
   */
  private boolean mShouldRetryServerErrors = false;
  private boolean forceResponse;
  /**
   * Whether or not we should retry this request in case of a connection error
   */
  private boolean mShouldRetryConnectionErrors = false;

  /**
   * The retry policy for this request
   */
  private RetryPolicy mRetryPolicy;

  /**
   * the cache entry returned for this request
   */
  private Cache.Entry mCacheEntry = null;
  /**
   * The priority of this request
   */
  private Priority priority = Priority.NORMAL;

  /**
   * The request serial number. This is used to preserve the relative
   * order of requests with the same priority
   */
  private Integer mSequence;

  private boolean deleteCache;
  /**
   * The associated generic request tag (like Activity (this))
   */
  private Object mTag;
  private RequestCompleteListener mRequestCompleteListener;
  private boolean networkRequestSent;
  private boolean processCache;
  private int reqId;
  private int cacheType = CACHE_AUTO;
  private String cacheKey;

  /**
   * Creates a new request with the method -1.
   *
   * @param url the URL
   * @param listener Listener to receive errors
   * @deprecated Use {@link #Request(int, String, VolleyResponse.ErrorListener)}.
   */
  @Deprecated public Request(String url, VolleyResponse.ErrorListener listener) {
    this(-1, url, listener);
  }

  /**
   * Creates a new request.
   *
   * @param method the HTTP method to use
   * @param url URL to fetch the response at
   * @param errorHandler Listener to receive {@link VolleyError}
   */
  public Request(int method, String url, VolleyResponse.ErrorListener errorHandler) {
    mMethod = method;
    mUrl = url;
    mErrorListener = errorHandler;
  }

  /**
   * Static accessor that lets the Runnable posted in finish reach this request's log.
   */
  static UrlBuilder.EventLog getEventLog(Request request) {
    return request.mEventLog;
  }

  /**
   * Each pair is URL-encoded and followed by '&', including the last: {a=1} gives "a=1&". A null
   * key or value throws IllegalArgumentException, and an unknown encoding becomes a
   * RuntimeException. The map's iteration order sets the order of the pairs.
   */
  private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
    StringBuilder encodedParams = new StringBuilder();
    try {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (entry.getKey() == null || entry.getValue() == null) {
          throw new IllegalArgumentException(
              String.format("Request#getParams() or Request#getPostParams() returned a map " +
                  "containing a null key or value: (%s, %s). All keys " +
                  "and values must be non-null.", entry.getKey(), entry.getValue()));
        }
        encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
        encodedParams.append('=');
        encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
        encodedParams.append('&');
      }
      return encodedParams.toString().getBytes(paramsEncoding);
    } catch (UnsupportedEncodingException uee) {
      throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
    }
  }

  /**
   * Uses the hashCode of the host; an empty URL or a URL without a host gives 0.
   */
  private static int findDefaultTrafficStatsTag(String url) {
    if (!TextUtils.isEmpty(url)) {
      Uri uri = Uri.parse(url);
      if (uri != null) {
        String host = uri.getHost();
        if (host != null) {
          return host.hashCode();
        }
      }
    }
    return 0;
  }

  /**
   * Produces lowercase hex of the MD5 digest. Null or empty input, or any failure, returns s
   * unchanged.
   */
  public static String getMD5Hash(String s) {
    try {
      if (!TextUtils.isEmpty(s)) {
        // Create MD5 Hash
        MessageDigest digest = java.security.MessageDigest
            .getInstance("MD5");
        digest.update(s.getBytes());
        byte dataBytes[] = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < dataBytes.length; i++) {
          // Masking keeps a negative byte in 0-255: byte -1 gives "ff" rather than "ffffffff".
          // Bytes are not zero-padded, so 0x0a gives just "a".
          hexString.append(Integer.toHexString(dataBytes[i] & 0xFF));
        }
        return hexString.toString();
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return s;
  }

  /**
   * Adds a new header.
   *
   * @param key the header name
   * @param value the header value
   */
  public void addHeader(String key, String value) {
    // The map is created on the first add; until then getHeaders returns an empty immutable map.
    if (headers == null) {
      headers = new HashMap<String, String>();
    }
    headers.put(key, value);
  }

  /**
   * Add a marker for logging the lifetime of this request
   *
   * @param tag the marker's tag
   */
  public void addMarker(final String tag) {
    if (UrlBuilder.EventLog.enabled) {
      mEventLog.add(tag, Thread.currentThread().getId());
    }
  }

  /**
   * Mark this request as canceled.
   *
   * <p>No error callback will be delivered.</p>
   */
  public void cancel() {
    // Clearing the listener under mLock means a deliverError call after cancel delivers nothing.
    synchronized (mLock) {
      mCanceled = true;
      mErrorListener = null;
    }
  }

  /**
   * Delivers a parsed response together with its result.
   */
  protected abstract void deliverResponse(VolleyResponse<T> response, T result);

  /**
   * Delivers error message to the ErrorListener that the Request was
   * initialized with.
   *
   * @param error Error details
   */
  public void deliverError(VolleyError error) {
    VolleyResponse.ErrorListener listener;
    // The listener is read under the lock but invoked outside it, so a slow callback does not hold
    // up cancel.
    synchronized (mLock) {
      listener = mErrorListener;
    }
    if (listener != null) {
      listener.onErrorResponse(error);
    }
  }

  /*
  *
  * When a message has been handled, or say finished, it would call this method
  * to inform it's client about that.
  *
  * @param tag a marker text, works like a tag
  */
  void finish(final String tag) {
    // The queue is told first; the event log is written afterwards.
    if (mRequestQueue != null) {
      mRequestQueue.finish(this);
    }
    if (UrlBuilder.EventLog.enabled) {

      final long threadId = Thread.currentThread().getId();
      // Off the main thread, the log write is posted to the main looper so the log is only touched
      // there. The thread id is captured before posting so it names the calling thread.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new Runnable() {
          @Override public void run() {
            getEventLog(Request.this).add(tag, threadId);
            getEventLog(Request.this).end(Request.this.toString());
          }
        });
      } else {
        mEventLog.add(tag, threadId);
        mEventLog.end(toString());
      }
    }
  }

  /**
   * Returns the raw POST or PUT body to be sent.
   *
   * @throws AuthFailureError in the event of auth failure
   */
  public byte[] getBody() throws AuthFailureError {
    // Null or empty params give a null body, not an empty array.
    Map<String, String> params = getParams();
    if (params != null && params.size() > 0) {
      return encodeParameters(params, getParamsEncoding());
    }
    return null;
  }

  /**
   * Returns the content type of the POST or PUT body.
   */
  public String getBodyContentType() {
    return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
  }

  /**
   * Returns raw cache entry. Can be null.
   */
  public Cache.Entry getCacheEntry() {
    return mCacheEntry;
  }

  /**
   * Returns the cache key for this request.
   */
  public String getCacheKey() {
    // Computed once and then kept: URL, then the non-caching suffix, then the MD5 of the body.
    // Calling setShouldCache or setOemValue after the first call does not change the key.
    if (TextUtils.isEmpty(cacheKey)) {
      if (TextUtils.isEmpty(getUrl())) {
        // With no URL, the key is a random number from 0 to 999.
        cacheKey = new Random().nextInt(1000)+"";
      }else{
        StringBuilder sb = new StringBuilder(getUrl()).append(uniqueForNonCaching);
        // A failure while reading the body is ignored; the key then carries no body hash.
        try{
          byte[] body = getBody();
          if (body != null) {
            sb.append(getMD5Hash(new String(body)));
          }
        }catch (Exception e){
        }
        cacheKey = sb.toString();
      }
    }
    return cacheKey;
  }

  public int getCacheType() {
    return cacheType;
  }

  /**
   * Returns the error listener associated with this request
   */
  public VolleyResponse.ErrorListener getErrorListener() {
    synchronized (mLock) {
      return mErrorListener;
    }
  }

  /**
   * Returns a list of extra HTTP headers to go along with this request. Can throw {@link
   * AuthFailureError} as authentication may be required to provide these values.
   *
   * @throws AuthFailureError In the event of auth failure
   */
  public Map<String, String> getHeaders() throws AuthFailureError {
    return headers == null ? Collections.<String, String>emptyMap() : headers;
  }

  /**
   * Returns the HTTP method to be used for this request.
   */
  public int getMethod() {
    return mMethod;
  }

  /**
   * Returns a Map of parameters to be used for a POST or PUT request.
   * Can throw {@link AuthFailureError} as authentication may be required to provide these values.
   *
   * @throws AuthFailureError in the event of auth failure
   */
  protected Map<String, String> getParams() throws AuthFailureError {
    return null;
  }

  /**
   * Returns which encoding should be used when converting POST or PUT parameters returned by
   * {@link #getParams()} into a raw POST or PUT body.
   *
   * <p>This controls both encodings:
   * <ol>
   *     <li>The string encoding used when converting parameter names and values into bytes prior
   *         to URL encoding them.</li>
   *     <li>The string encoding used when converting the URL encoded parameters into a raw
   *         byte array.</li>
   * </ol>
   */
  protected String getParamsEncoding() {
    return DEFAULT_PARAMS_ENCODING;
  }

  /**
   * Returns the raw POST body to be sent.
   *
   * @throws AuthFailureError in the event of auth failure
   * @deprecated Use {@link #getBody} instead.
   */
  @Deprecated public byte[] getPostBody() throws AuthFailureError {
    Map<String, String> postParams = getPostParams();
    if (postParams != null && postParams.size() > 0) {
      return encodeParameters(postParams, getPostParamsEncoding());
    }
    return null;
  }

  /**
   * Returns which type of Content-Type wants to be sent by client. Just an alternative way.
   */
  @Deprecated public String getPostBodyContentType() {
    return getBodyContentType();
  }

  /**
   * Returns a Map of POST parameters to be used for this request. Can throw
   * {@link AuthFailureError} as authentication may be required to provide these values.
   *
   * @throws AuthFailureError in the event of auth failure
   * @deprecated Use {@link #getParams()} instead.
   */
  @Deprecated protected Map<String, String> getPostParams() throws AuthFailureError {
    return getParams();
  }

  /**
   * Returns which encoding should be used when converting POST parameters returned by
   * {@link #getPostParams()} into a raw POST body.
   *
   * <p>This controls both encodings:
   * <ol>
   *     <li>The string encoding used when converting parameter names and values into bytes prior
   *         to URL encoding them.</li>
   *     <li>The string encoding used when converting the URL encoded parameters into a raw
   *         byte array.</li>
   * </ol>
   *
   * @deprecated A simple alias method
   */
  @Deprecated protected String getPostParamsEncoding() {
    return getParamsEncoding();
  }

  /**
   * Returns the {@link Priority} of this request; {@link Priority#NORMAL} by default.
   */
  public Priority getPriority() {
    return priority;
  }

  public int getReqId() {
    return reqId;
  }

  /**
   * Returns the retry policy that should be used  for this request.
   */
  public RetryPolicy getRetryPolicy() {
    // The default policy is created on first use and reused after that.
    if (mRetryPolicy == null) {
      // Falls back to the default retry policy.
      mRetryPolicy = new DefaultRetryPolicy();
    }
    return mRetryPolicy;
  }

  /**
   * Returns the request sequence number, which ensures that requests with the
   * same priority are FIFO. This is used internally by the RequestQueue.
   */
  public final int getSequence() {
    // Throws if setSequence was never called. compareTo also needs the sequence set for requests
    // of equal priority.
    if (mSequence == null) {
      throw new IllegalStateException("getSequence called before setSequence");
    }
    return mSequence;
  }

  /**
   * Returns the tag assocaited with this request.
   */
  public Object getTag() {
    return mTag;
  }

  /**
   * Returns the socket timeout in milliseconds of the current retry policy.
   */
  public final int getTimeoutMs() {
    return getRetryPolicy().getCurrentTimeout();
  }

  /**
   * Returns the traffic stats tag associated with this request, derived from the URL's host.
   */
  public int getTrafficStatsTag() {
    // Computed from the URL on the first call and cached, so later URL changes are not reflected.
    return mDefaultTrafficStatsTag != -1 ? mDefaultTrafficStatsTag
        : (mDefaultTrafficStatsTag = findDefaultTrafficStatsTag(mUrl));
  }

  /**
   * Returns the URL of this request.
   */
  public String getUrl() {
    return mUrl;
  }

  public boolean hasHadResponseDelivered() {
    synchronized (mLock) {
      // When forceResponse is set, this reports false even after markDelivered.
      return !forceResponse && mResponseDelivered;
    }
  }

  /**
   * Returns true if this request has been canceled.
   */
  public boolean isCanceled() {
    synchronized (mLock) {
      return mCanceled;
    }
  }

  public boolean isDeleteCache() {
    return deleteCache;
  }

  public boolean isForceResponse() {
    return forceResponse;
  }

  public boolean isNetworkRequestSent() {
    return networkRequestSent;
  }

  protected boolean isProcessCache() {
    return processCache;
  }

  /**
   * Mark this request as having a response delivered on it. This can be used
   * later in the request's lifetime for suppressing identical responses.
   */
  public void markDelivered() {
    synchronized (mLock) {
      mResponseDelivered = true;
    }
  }

  /**
   * The listener is read under mLock and called outside it; nothing happens when none is set.
   */
  void notifyListenerResponseNotUsable() {
    RequestCompleteListener listener;
    synchronized (mLock) {
      listener = mRequestCompleteListener;
    }
    if (listener != null) {
      listener.onResponseNotUsable(this);
    }
  }

  void notifyListenerResponseReceived() {
    RequestCompleteListener listener;
    synchronized (mLock) {
      listener = mRequestCompleteListener;
    }
    if (listener != null) {
      listener.onResponseReceived(this);
    }
  }

  /**
   * Lets subclasses refine a network error; returns it unchanged by default.
   */
  protected VolleyError parseNetworkError(VolleyError volleyError) {
    return volleyError;
  }

  /**
   * Ask a response of type T back to the client, metadata included.
   *
   * @param response Response from the network
   * @return The parsed response
   */
  protected abstract VolleyResponse<T> parseNetworkResponse(NetworkResponse response);

  /**
   * Parses the response. When an entry is given, it is attached to the result and stored on this
   * request.
   */
  public final VolleyResponse<T> parseNetworkResponseDirect(NetworkResponse response,
      Cache.Entry entry) {
    VolleyResponse<T> parsed = parseNetworkResponse(response);
    if (entry != null) {
      parsed = parsed.withCacheEntry(entry);
      setCacheEntry(entry);
    }
    return parsed;
  }

  public void removeHeader(String key) {
    if (headers != null) {
      headers.remove(key);
    }
  }

  void sendEvent(int event) {
    if (mRequestQueue != null) {
      mRequestQueue.sendEvent(this, event);
    }
  }

  /**
   * Sets the cache entry for this request.
   */
  public Request<?> setCacheEntry(Cache.Entry entry) {
    mCacheEntry = entry;
    return this;
  }

  public void setCacheType(int cacheType) {
    this.cacheType = cacheType;
  }

  public void setDeleteCache(boolean deleteCache) {
    this.deleteCache = deleteCache;
  }

  public void setForceResponse(boolean forceResponse) {
    this.forceResponse = forceResponse;
  }

  /**
   * Set under mLock to match the reads in the two notify methods.
   */
  void setNetworkRequestCompleteListener(RequestCompleteListener requestCompleteListener) {
    synchronized (mLock) {
      mRequestCompleteListener = requestCompleteListener;
    }
  }

  void setNetworkRequestSent(boolean isWorking) {
    this.networkRequestSent = isWorking;
  }

  public void setOemValue(final String oem) {
    // Does nothing when the URL or oem is empty, or when the URL has no "<oem>" placeholder.
    if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(oem)) {
      return;
    }
    if (!mUrl.contains("<oem>")) {
      return;
    }
    // Replaces every occurrence. oem is used as a replaceAll replacement string, so '$' or '\' in
    // it is interpreted rather than inserted as is.
    mUrl = mUrl.replaceAll("<oem>", oem);
  }

  /**
   * Set the priority for this request.
   */
  public void setPriority(Priority p) {
    priority = p;
  }

  protected void setProcessCache(boolean processCache) {
    this.processCache = processCache;
  }

  public Request<T> setReqId(int reqId) {
    this.reqId = reqId;
    return this;
  }

  /**
   * Associates this request with the given queue. The request queue will be notified when this
   * request has finished.
   */
  public Request<?> setRequestQueue(RequestQueue requestQueue) {
    mRequestQueue = requestQueue;
    return this;
  }

  /**
   * Sets the retry policy for this request.
   */
  public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
    mRetryPolicy = retryPolicy;
    return this;
  }

  /**
   * Sets the sequence number of this request.
   */
  public final Request<?> setSequence(int sequence) {
    mSequence = sequence;
    return this;
  }

  /**
   * Sets whether responses to this request should be cached. When they should not, the cache
   * key gets a random suffix.
   */
  public final Request<?> setShouldCache(boolean shouldCache) {
    // Turning caching off picks a new random suffix from 0 to 999 on every call. This only affects
    // the cache key if it happens before getCacheKey first runs.
    mShouldCache = shouldCache;
    if (shouldCache) {
      uniqueForNonCaching = "";
    } else {
      uniqueForNonCaching = new Random().nextInt(1000)+"";
    }
    return this;
  }

  public final Request<?> setShouldRetryConnectionErrors(boolean shouldRetryConnectionErrors) {
    this.mShouldRetryConnectionErrors = shouldRetryConnectionErrors;
    return this;
  }

  public final Request<?> setShouldRetryServerErrors(boolean shouldRetryServerErrors) {
    mShouldRetryServerErrors = shouldRetryServerErrors;
    return this;
  }

  /**
   * Sets the generic tag for this request.
   */
  public Request<?> setTag(Object tag) {
    mTag = tag;
    return this;
  }

  /**
   * Indicates whether this request will be cached
   */
  public final boolean shouldCache() {
    return mShouldCache;
  }

  /**
   * Indicate whether this request will retry in case of a connection error
   */
  public final boolean shouldRetryConnectionErrors() {
    return mShouldRetryConnectionErrors;
  }

  /**
   * Indicate whether this request will retry in case of a server error
   */
  public final boolean shouldRetryServerErrors() {
    return mShouldRetryServerErrors;
  }

  @Override public String toString() {
    String trafficStatsTag = "0x" + Integer.toHexString(getTrafficStatsTag());
    return (mCanceled ? "[X] " : "[ ] ") + getUrl() + " " + trafficStatsTag + " " + getPriority()
        + " " + mSequence;
  }

  /**
   * Mechanism for the Volley classes to notify us of changes to this reqeust's status.
   */
  interface RequestCompleteListener {
    void onResponseNotUsable(Request<?> request);

    void onResponseReceived(Request<?> request);
  }

  /**
   * Supported request methods.
   */
  public interface Method {
    int GET = 0;
    int POST = 1;
  }

  /**
   * Priority values.  Requests will be processed from higher priorities to lower priorities, in
   * FIFO
   * order.
   */
  public enum Priority {
    /**
     * Declared from lowest to highest. compareTo relies on this ordinal order, so reordering the
     * constants changes which requests run first.
     */
    LOWEST, LOW, NORMAL, HIGH, IMMEDIATE,
  }

  /**
   * Compare priority here goes
   */
  @Override public int compareTo(Request<T> other) {
    // rule out which has higher priority
    Priority left = this.getPriority();
    // Higher priority sorts first: HIGH (ordinal 3) against NORMAL (ordinal 2) gives 2 - 3 = -1.
    // Equal priorities fall back to ascending sequence for FIFO order, and an unset sequence
    // throws NullPointerException on unboxing.
    Priority right = other.getPriority();
    //compare first by priority, then by sequence number.
    return left == right //
        ? this.mSequence - other.mSequence //
        : right.ordinal() - left.ordinal();
  }
}
