/*
 * Immutable pair of a list of PhotoGallery items and the PageInfo for that page, made through the
 * nested Builder. Both setters reject null with NullPointerException, and build throws
 * IllegalStateException listing any property never set, so every built instance has both values.
 * The list reference is stored as passed in, so equals and hashCode reflect its contents at the
 * time they are called.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import java.util.List;

final class AutoValue_PhotoGalleryList extends PhotoGalleryList {

  private final List<PhotoGallery> items;
  private final PageInfo pageInfo;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoGalleryList) {
      PhotoGalleryList that = (PhotoGalleryList) o;
      // Uses List.equals, so two lists match only if they hold equal galleries in the same order.
      return (this.items.equals(that.getItems()))
           && (this.pageInfo.equals(that.getPageInfo()));
    }
    return false;
  }

  @Override
  public List<PhotoGallery> getItems() {
    return items;
  }

  @Override
  public PageInfo getPageInfo() {
    return pageInfo;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR scheme as the other value classes: the items hash first,
    // then the pageInfo hash.
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    h *= 1000003;
    h ^= pageInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PhotoGalleryList{"
         + "items=" + items + ", "
         + "pageInfo=" + pageInfo
        + "}";
  }

  private AutoValue_PhotoGalleryList(
      List<PhotoGallery> items,
      PageInfo pageInfo) {
    this.items = items;
    this.pageInfo = pageInfo;
  }

  static final class Builder extends PhotoGalleryList.Builder {
    private List<PhotoGallery> items;
    private PageInfo pageInfo;
    Builder() {
    }
    @Override
    public PhotoGalleryList build() {
      // With neither setter called, the message reads "Missing required properties: items
      // pageInfo", listing properties in declaration order.
      if (this.items == null
           || this.pageInfo == null) {
        StringBuilder missing = new StringBuilder();
        if (this.items == null) {
          missing.append(" items");
        }
        if (this.pageInfo == null) {
          missing.append(" pageInfo");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PhotoGalleryList(
          this.items,
          this.pageInfo);
    }
    @Override
    public PhotoGalleryList.Builder setItems(List<PhotoGallery> items) {
      if (items == null) {
        throw new NullPointerException("Null items");
      }
      this.items = items;
      return this;
    }
    @Override
    public PhotoGalleryList.Builder setPageInfo(PageInfo pageInfo) {
      if (pageInfo == null) {
        throw new NullPointerException("Null pageInfo");
      }
      this.pageInfo = pageInfo;
      return this;
    }
  }

}
