/*
 * Holds one header's name and value, fixed at construction; neither is checked for null.
 */
package com.ixvevel.np.android.volley;

/** An HTTP header. */
public final class Header {
  private final String mName;
  private final String mValue;

  public Header(String name, String value) {
    mName = name;
    mValue = value;
  }

  public final String getName() {
    return mName;
  }

  public final String getValue() {
    return mValue;
  }
}
