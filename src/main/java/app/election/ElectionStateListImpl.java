/*
 * Immutable value holder pairing a header string with a list of state entries, both required to be
 * non-null. The list is stored as given, so equality and hashing follow its current contents and
 * order.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Value implementation of the state list with its header.
 */
abstract class ElectionStateListImpl extends SectionListResponse {
  ElectionStateListImpl(
    String header,
    List<SectionInfo2> list) {
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    if (list == null) {
      throw new NullPointerException("Null list");
    }
    this.list = list;
  }
  @SerializedName("header") @Override public String getHeader() {
    return header;
  }
  @SerializedName("list") @Override public List<SectionInfo2> getList() {
    return list;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SectionListResponse. Two objects with empty lists are equal when their headers
    // match.
    if (o instanceof SectionListResponse) {
      SectionListResponse that = (SectionListResponse) o;
      return (this.header.equals(that.getHeader()))
          && (this.list.equals(that.getList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.header.hashCode();
    h *= 1000003;
    // An empty list contributes the List hash 1, so the result is ((1000003 ^ header hash) *
    // 1000003) ^ 1.
    h ^= this.list.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ElectionStateList{"
        + "header=" + header + ", "
        + "list=" + list
        + "}";
  }

  private final String header;
  private final List<SectionInfo2> list;

}
