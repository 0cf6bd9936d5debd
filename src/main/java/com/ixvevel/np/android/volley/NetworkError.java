package com.ixvevel.np.android.volley;

/** Indicates that there was a network error when performing a Volley request. */
public class NetworkError extends VolleyError {
  public NetworkError(NetworkResponse response) {
    super(response);
  }

  public NetworkError(NetworkResponse response, Throwable cause) {
    super(response, cause);
  }
}
