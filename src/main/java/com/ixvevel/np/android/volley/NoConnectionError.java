package com.ixvevel.np.android.volley;

/**
 * Error indicating that no connection could be established when performing a Volley request.
 */
public class NoConnectionError extends NetworkError {
  /**
   * This subclasses NetworkError, so handlers that catch NetworkError also receive it.
   */
  public NoConnectionError(NetworkResponse response) {
    super(response);
  }

  public NoConnectionError(NetworkResponse response, Throwable reason) {
    super(response, reason);
  }
}
