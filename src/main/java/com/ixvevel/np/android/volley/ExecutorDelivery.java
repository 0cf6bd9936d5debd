package com.ixvevel.np.android.volley;

import android.os.Handler;

/**
 * Delivers responses and errors to their requests on the thread of a handler, and tells a listener
 * of each delivery.
 */
public class ExecutorDelivery {

  /** Told of every response and error that this delivery hands to a request. */
  public interface DeliveryListener {
    void onResponseDelivered(Request<?> request, VolleyResponse<?> response, Object result);

    void onErrorDelivered(Request<?> request, VolleyError error);
  }

  private final Handler handler;
  private final DeliveryListener listener;

  public ExecutorDelivery(Handler handler, DeliveryListener listener) {
    this.handler = handler;
    this.listener = listener;
  }

  Handler getHandler() {
    return handler;
  }

  /** Hands a parsed response, or its error, to the request on the calling thread. */
  <T> void deliver(Request<T> request, VolleyResponse<T> response) {
    if (!response.isSuccess()) {
      deliverError(request, response.error);
      return;
    }
    request.deliverResponse(response, response.result);
    if (listener != null) {
      listener.onResponseDelivered(request, response, response.result);
    }
  }

  void deliverError(Request<?> request, VolleyError error) {
    request.deliverError(error);
    if (listener != null) {
      listener.onErrorDelivered(request, error);
    }
  }

  /**
   * Posts a response to the handler's thread. A canceled request gets nothing; the request
   * finishes there unless the response is an intermediate one.
   */
  <T> void post(final Request<T> request, final VolleyResponse<T> response) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (request.isCanceled()) {
          request.finish("canceled-at-delivery");
          return;
        }
        deliver(request, response);
        if (response.isIntermediate()) {
          request.addMarker("intermediate-response");
        } else {
          request.finish("done");
        }
      }
    });
  }
}
