package com.ixvevel.np.android.volley;

/** Indicates that the server responded with an error response. */
public class ServerError extends VolleyError {
  public ServerError(NetworkResponse response) {
    super(response);
  }

  public ServerError(NetworkResponse response, Throwable cause) {
    super(response, cause);
  }
}
