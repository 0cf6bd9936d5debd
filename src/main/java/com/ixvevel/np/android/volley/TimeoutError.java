package com.ixvevel.np.android.volley;

/** Indicates that the connection or the socket timed out. */
public class TimeoutError extends VolleyError {
  public TimeoutError(NetworkResponse response) {
    super(response);
  }

  public TimeoutError(NetworkResponse response, Throwable cause) {
    super(response, cause);
  }
}
