package com.fentatro.dorlavia.entity.zenvelia;

import java.util.List;

/**
 * The list reference is kept as given, not copied. Changes made to it later show up in
 * getZenveLiaList, equals and hashCode.
 */
final class AutoValue_ZenveLiaList extends ZenveLiaList {

  private final List<ZenveLia> zenveLiaList;

  private AutoValue_ZenveLiaList(
      List<ZenveLia> zenveLiaList) {
    this.zenveLiaList = zenveLiaList;
  }

  @Override
  public List<ZenveLia> getZenveLiaList() {
    return zenveLiaList;
  }

  @Override
  public String toString() {
    return "ZenveLiaList{"
        + "zenveLiaList=" + zenveLiaList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZenveLiaList) {
      ZenveLiaList that = (ZenveLiaList) o;
      // List equality is element by element and depends on order, so the same entries in a
      // different order are not equal.
      return (this.zenveLiaList.equals(that.getZenveLiaList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.zenveLiaList.hashCode();
    return h;
  }

  static final class Builder extends ZenveLiaList.Builder {
    private List<ZenveLia> zenveLiaList;
    Builder() {
    }
    @Override
    public ZenveLiaList.Builder setZenveLiaList(
        List<ZenveLia> zenveLiaList) {
      // An empty list is accepted; only null is refused.
      if (zenveLiaList == null) {
        throw new NullPointerException("Null zenveLiaList");
      }
      this.zenveLiaList = zenveLiaList;
      return this;
    }
    @Override
    public ZenveLiaList build() {
      // Reached only when setZenveLiaList was never called, because the setter already
      // refuses null.
      if (zenveLiaList == null) {
        String missing = " zenveLiaList";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ZenveLiaList(
          this.zenveLiaList);
    }
  }

}
