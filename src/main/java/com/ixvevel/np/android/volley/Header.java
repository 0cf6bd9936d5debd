package com.ixvevel.np.android.volley;

import android.text.TextUtils;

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

  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Header)) {
      return false;
    }
    Header header = (Header) o;
    return TextUtils.equals(mName, header.mName) && TextUtils.equals(mValue, header.mValue);
  }

  @Override public int hashCode() {
    return 31 * (mName == null ? 0 : mName.hashCode()) + (mValue == null ? 0 : mValue.hashCode());
  }

  @Override public String toString() {
    return "Header[name=" + mName + ",value=" + mValue + "]";
  }
}
