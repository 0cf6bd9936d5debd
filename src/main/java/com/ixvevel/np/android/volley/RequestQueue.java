package com.ixvevel.np.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.NoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request dispatch queue. The cache is read on one background thread, by each request's cache
 * type; what must come from the network is sent through Volley's own queue, on the given network
 * and a pool of network threads. Parsed responses are stored in the cache and delivered through
 * the {@link ExecutorDelivery}. A cacheable request whose cache key is already on the network waits
 * until that one is answered and then goes through the cache again, as in Volley's own queue.
 */
public class RequestQueue {

  private final Cache cache;
  private final ExecutorDelivery delivery;
  private final com.android.volley.RequestQueue networkQueue;
  private final ExecutorService cacheExecutor = Executors.newSingleThreadExecutor();
  private final AtomicInteger sequenceGenerator = new AtomicInteger();
  private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();
  /** The cache keys on the network, each with the requests for it that wait for its answer. */
  private final Map<String, List<Request<?>>> waitingRequests =
      new HashMap<String, List<Request<?>>>();

  /**
   * @param cache the cache that responses are read from and stored in
   * @param network Volley's network that performs the HTTP requests
   * @param threadPoolSize number of network dispatch threads
   * @param delivery delivers responses; null delivers on the main thread
   */
  public RequestQueue(Cache cache, com.android.volley.Network network, int threadPoolSize,
      ExecutorDelivery delivery) {
    this.cache = cache;
    this.delivery = delivery != null ? delivery
        : new ExecutorDelivery(new Handler(Looper.getMainLooper()), null);
    networkQueue = new com.android.volley.RequestQueue(new NoCache(), network, threadPoolSize,
        new com.android.volley.ExecutorDelivery(this.delivery.getHandler()));
    networkQueue.addRequestFinishedListener(
        new com.android.volley.RequestQueue.RequestFinishedListener<Object>() {
          @Override public void onRequestFinished(com.android.volley.Request<Object> request) {
            ((NetworkRequest<?>) request).origin.finish("done");
          }
        });
    // Sent on the network thread once the answer is posted, so the answers of the requests that
    // waited for it come after it.
    networkQueue.addRequestEventListener(
        new com.android.volley.RequestQueue.RequestEventListener() {
          @Override public void onRequestEvent(com.android.volley.Request<?> request, int event) {
            if (event
                == com.android.volley.RequestQueue.RequestEvent.REQUEST_NETWORK_DISPATCH_FINISHED) {
              releaseWaiting(originOf(request));
            }
          }
        });
  }

  /** The request of this queue that a request on Volley's queue carries out. */
  public static Request<?> originOf(com.android.volley.Request<?> request) {
    return ((NetworkRequest<?>) request).origin;
  }

  /** Starts the cache thread's initialization and the network dispatchers. */
  public void start() {
    cacheExecutor.execute(new Runnable() {
      @Override public void run() {
        cache.initialize();
      }
    });
    networkQueue.start();
  }

  public Cache getCache() {
    return cache;
  }

  /** Adds a request to the dispatch queue. */
  public <T> Request<T> add(final Request<T> request) {
    request.setRequestQueue(this);
    synchronized (currentRequests) {
      currentRequests.add(request);
    }
    request.setSequence(sequenceGenerator.incrementAndGet());
    request.addMarker("add-to-queue");
    cacheExecutor.execute(new Runnable() {
      @Override public void run() {
        dispatch(request);
      }
    });
    return request;
  }

  /** Runs on the cache thread: serves the request from the cache, the network, or both. */
  private <T> void dispatch(Request<T> request) {
    if (request.isCanceled()) {
      request.finish("cache-discard-canceled");
      return;
    }
    String key = request.getCacheKey();
    if (request.isDeleteCache()) {
      cache.remove(key);
    }
    if (!request.shouldCache()) {
      sendToNetwork(request, null);
      return;
    }
    int cacheType = request.getCacheType();
    Cache.Entry entry = cacheType == Request.CACHE_NO_LOCAL_NETWORK_LOAD ? null : cache.get(key);
    if (entry == null) {
      request.addMarker("cache-miss");
      if (cacheType == Request.CACHE_LOAD_LOCAL_NO_NETWORK) {
        postNotCached(request);
      } else {
        sendToNetwork(request, null);
      }
      return;
    }
    request.addMarker("cache-hit");
    switch (cacheType) {
      case Request.CACHE_IF_NOT_LOCAL_PREFETCH:
        request.finish("cache-hit-prefetched");
        return;
      case Request.CACHE_LOAD_LOCAL_NO_NETWORK:
        if (!deliverFromCache(request, entry, false)) {
          postNotCached(request);
        }
        return;
      case Request.CACHE_LOAD_LOCAL_ELSE_NETWORK:
        if (!deliverFromCache(request, entry, false)) {
          sendToNetwork(request, null);
        }
        return;
      case Request.CACHE_LOAD_LOCAL_AND_HIT_NETWORK:
        deliverFromCache(request, entry, true);
        sendToNetwork(request, null);
        return;
      default:
        if (entry.isExpired()) {
          request.addMarker("cache-hit-expired");
          sendToNetwork(request, entry);
        } else if (!entry.refreshNeededAt(System.currentTimeMillis())) {
          if (!deliverFromCache(request, entry, false)) {
            sendToNetwork(request, null);
          }
        } else {
          request.addMarker("cache-hit-refresh-needed");
          deliverFromCache(request, entry, true);
          sendToNetwork(request, entry);
        }
    }
  }

  /**
   * Parses a cache entry and posts it. An entry that does not parse is removed and nothing is
   * posted. Returns whether it was posted.
   */
  private <T> boolean deliverFromCache(Request<T> request, Cache.Entry entry,
      boolean intermediate) {
    NetworkResponse cached = new NetworkResponse(request, 200, entry.data,
        entry.responseHeaders, true, 0);
    VolleyResponse<T> response;
    try {
      response = request.parseNetworkResponseDirect(cached, entry);
    } catch (RuntimeException e) {
      response = null;
    }
    if (response == null || !response.isSuccess()) {
      request.addMarker("cache-parse-failed");
      cache.remove(request.getCacheKey());
      return false;
    }
    response.intermediate = intermediate;
    request.addMarker("cache-hit-parsed");
    delivery.post(request, response);
    return true;
  }

  private <T> void postNotCached(Request<T> request) {
    delivery.post(request, VolleyResponse.<T>error(
        new VolleyError(new NetworkResponse(request, 0, null, null, false, 0), "Not cached")));
  }

  private <T> void sendToNetwork(Request<T> request, Cache.Entry entry) {
    if (request.shouldCache()) {
      synchronized (waitingRequests) {
        List<Request<?>> waiting = waitingRequests.get(request.getCacheKey());
        if (waiting != null) {
          request.addMarker("waiting-for-same-request");
          waiting.add(request);
          return;
        }
        waitingRequests.put(request.getCacheKey(), new ArrayList<Request<?>>());
      }
    }
    request.setNetworkRequestSent(true);
    networkQueue.add(new NetworkRequest<T>(request, entry));
  }

  /** Dispatches again the requests that waited for this one's key, whose answer is now cached. */
  private void releaseWaiting(Request<?> request) {
    if (!request.shouldCache()) {
      return;
    }
    List<Request<?>> waiting;
    synchronized (waitingRequests) {
      waiting = waitingRequests.remove(request.getCacheKey());
    }
    for (int i = 0; waiting != null && i < waiting.size(); i++) {
      final Request<?> next = waiting.get(i);
      cacheExecutor.execute(new Runnable() {
        @Override public void run() {
          dispatch(next);
        }
      });
    }
  }

  /** Cancels all requests in this queue with the given tag. */
  public void cancelAll(Object tag) {
    if (tag == null) {
      throw new IllegalArgumentException("Cannot cancelAll with a null tag");
    }
    for (Request<?> request : current()) {
      if (tag.equals(request.getTag())) {
        request.cancel();
      }
    }
  }

  /** Drops the cached response of a request, as when it proved unusable. */
  public void remove(final Request<?> request) {
    cacheExecutor.execute(new Runnable() {
      @Override public void run() {
        cache.remove(request.getCacheKey());
      }
    });
  }

  private List<Request<?>> current() {
    synchronized (currentRequests) {
      return new ArrayList<Request<?>>(currentRequests);
    }
  }

  /** Called from {@link Request#finish(String)}: the request is done. */
  <T> void finish(Request<T> request) {
    synchronized (currentRequests) {
      currentRequests.remove(request);
    }
  }

  void sendEvent(Request<?> request, int event) {
    request.addMarker("event-" + event);
  }

  private static com.android.volley.Cache.Entry toVolleyEntry(Cache.Entry entry) {
    com.android.volley.Cache.Entry copy = new com.android.volley.Cache.Entry();
    copy.data = entry.data;
    copy.etag = entry.etag;
    copy.serverDate = entry.serverDate;
    copy.lastModified = entry.lastModified;
    copy.ttl = entry.ttl;
    copy.softTtl = entry.softTtl;
    copy.responseHeaders = entry.responseHeaders;
    if (entry.allResponseHeaders != null) {
      copy.allResponseHeaders = new ArrayList<com.android.volley.Header>();
      for (Header header : entry.allResponseHeaders) {
        copy.allResponseHeaders.add(
            new com.android.volley.Header(header.getName(), header.getValue()));
      }
    }
    return copy;
  }

  /** Volley's request that carries out one of this queue's requests over the network. */
  private final class NetworkRequest<T> extends com.android.volley.Request<T> {
    final Request<T> origin;
    private volatile VolleyResponse<T> parsed;
    private volatile VolleyError parseError;

    NetworkRequest(Request<T> origin, Cache.Entry entry) {
      super(origin.getMethod(), origin.getUrl(), null);
      this.origin = origin;
      setShouldCache(false);
      setShouldRetryServerErrors(origin.shouldRetryServerErrors());
      setShouldRetryConnectionErrors(origin.shouldRetryConnectionErrors());
      setTag(origin.getTag());
      setRetryPolicy(new RetryPolicyAdapter(origin));
      if (entry != null) {
        setCacheEntry(toVolleyEntry(entry));
      }
    }

    @Override public String getCacheKey() {
      return origin.getCacheKey();
    }

    @Override public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
      try {
        return origin.getHeaders();
      } catch (AuthFailureError e) {
        throw new com.android.volley.AuthFailureError(e.getMessage(), e);
      }
    }

    @Override public byte[] getBody() throws com.android.volley.AuthFailureError {
      try {
        return origin.getBody();
      } catch (AuthFailureError e) {
        throw new com.android.volley.AuthFailureError(e.getMessage(), e);
      }
    }

    @Override public String getBodyContentType() {
      return origin.getBodyContentType();
    }

    @Override public Priority getPriority() {
      switch (origin.getPriority()) {
        case IMMEDIATE:
          return Priority.IMMEDIATE;
        case HIGH:
          return Priority.HIGH;
        case NORMAL:
          return Priority.NORMAL;
        default:
          return Priority.LOW;
      }
    }

    @Override public boolean isCanceled() {
      return super.isCanceled() || origin.isCanceled();
    }

    @Override public void markDelivered() {
      super.markDelivered();
      origin.markDelivered();
    }

    @Override public boolean hasHadResponseDelivered() {
      return origin.hasHadResponseDelivered();
    }

    @Override protected com.android.volley.Response<T> parseNetworkResponse(
        com.android.volley.NetworkResponse response) {
      NetworkResponse ours = new NetworkResponse(origin, response.statusCode, response.data,
          response.headers, response.notModified, response.networkTimeMs);
      VolleyResponse<T> result = origin.parseNetworkResponse(ours);
      if (!result.isSuccess()) {
        parseError = result.error;
        return com.android.volley.Response.error(new com.android.volley.ParseError(response));
      }
      if (origin.shouldCache() && result.cacheEntry != null) {
        cache.put(origin.getCacheKey(), result.cacheEntry);
        origin.addMarker("network-cache-written");
      }
      parsed = result;
      return com.android.volley.Response.success(result.result, null);
    }

    @Override protected void deliverResponse(T response) {
      delivery.deliver(origin, parsed);
    }

    @Override public void deliverError(com.android.volley.VolleyError error) {
      VolleyError ours = parseError != null ? parseError : toVolleyError(origin, error);
      delivery.deliverError(origin, origin.parseNetworkError(ours));
    }
  }

  /** Our error for an error of Volley's, always with a network response that names the request. */
  static VolleyError toVolleyError(Request<?> request, com.android.volley.VolleyError error) {
    com.android.volley.NetworkResponse response = error.networkResponse;
    NetworkResponse ours = response == null
        ? new NetworkResponse(request, 0, null, null, false, error.getNetworkTimeMs())
        : new NetworkResponse(request, response.statusCode, response.data, response.headers,
            response.notModified, response.networkTimeMs);
    Throwable cause = error.getCause() != null ? error.getCause() : error;
    VolleyError result;
    if (error instanceof com.android.volley.AuthFailureError) {
      result = new AuthFailureError(ours, cause);
    } else if (error instanceof com.android.volley.ClientError) {
      result = new ClientError(ours);
    } else if (error instanceof com.android.volley.ServerError) {
      result = new ServerError(ours, cause);
    } else if (error instanceof com.android.volley.NoConnectionError) {
      result = new NoConnectionError(ours, cause);
    } else if (error instanceof com.android.volley.NetworkError) {
      result = new NetworkError(ours, cause);
    } else if (error instanceof com.android.volley.TimeoutError) {
      result = new TimeoutError(ours, cause);
    } else if (error instanceof com.android.volley.ParseError) {
      result = new ParseError(ours, cause);
    } else {
      result = new VolleyError(ours, cause);
    }
    result.setNetworkTimeMs(error.getNetworkTimeMs());
    return result;
  }

  /** Volley's retry policy that runs the request's own. */
  private static final class RetryPolicyAdapter implements com.android.volley.RetryPolicy {
    private final Request<?> request;

    RetryPolicyAdapter(Request<?> request) {
      this.request = request;
    }

    @Override public int getCurrentTimeout() {
      return request.getRetryPolicy().getCurrentTimeout();
    }

    @Override public int getCurrentRetryCount() {
      return request.getRetryPolicy().getCurrentRetryCount();
    }

    @Override public void retry(com.android.volley.VolleyError error)
        throws com.android.volley.VolleyError {
      try {
        request.getRetryPolicy().retry(toVolleyError(request, error));
      } catch (VolleyError e) {
        throw error;
      }
    }
  }
}
