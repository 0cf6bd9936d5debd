package com.ixvevel.np.android.volley;

/**
 * Indicates that there was a client error.
 */
public class ClientError extends ServerError {
  /**
   * This subclasses ServerError, so handlers that catch ServerError also receive it.
   */
  public ClientError(NetworkResponse networkResponse) {
    super(networkResponse);
  }
}
