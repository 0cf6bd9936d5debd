package com.ixvevel.np.android.volley;

/** Indicates that the server's response could not be parsed. */
public class ParseError extends VolleyError {
  public ParseError(NetworkResponse response) {
    super(response);
  }

  public ParseError(NetworkResponse response, Throwable cause) {
    super(response, cause);
  }
}
