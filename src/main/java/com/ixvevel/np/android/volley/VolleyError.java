/*
 * Carries a failed request's network response, which may be null, together with an optional
 * message or cause. The network time can be set only by code in the same package.
 */
package com.ixvevel.np.android.volley;

/** Exception style class encapsulating Volley errors */
public class VolleyError extends Exception {
  private NetworkResponse networkResponse;
  private long networkTimeMs;

  public VolleyError(NetworkResponse response) {
    networkResponse = response;
  }

  public VolleyError(NetworkResponse response, String exceptionMessage) {
    super(exceptionMessage);
    networkResponse = response;
  }

  public VolleyError(NetworkResponse response, Throwable cause) {
    super(cause);
    networkResponse = response;
  }

  public NetworkResponse getNetworkResponse() {
    return networkResponse;
  }

  void setNetworkTimeMs(long networkTimeMs) {
    this.networkTimeMs = networkTimeMs;
  }
}
