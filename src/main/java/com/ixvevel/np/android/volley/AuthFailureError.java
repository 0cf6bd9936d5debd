package com.ixvevel.np.android.volley;

/** Error indicating that there was an authentication failure when performing a Request. */
public class AuthFailureError extends VolleyError {
  public AuthFailureError(NetworkResponse response) {
    super(response);
  }

  public AuthFailureError(NetworkResponse response, Throwable cause) {
    super(response, cause);
  }
}
