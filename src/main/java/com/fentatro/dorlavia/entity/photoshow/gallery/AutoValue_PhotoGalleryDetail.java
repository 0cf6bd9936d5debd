/*
 * Describes one opened photo gallery: its id, an optional title, the display elements to show, the
 * load parameters, an ad refresh value and an index. A nested Builder collects these, and build
 * constructs the immutable instance only when galleryId, contents, the load parameters and both
 * int values have been supplied. Because only build reaches the private constructor, the three
 * required references are non-null in every instance. equals and hashCode rely on that and check
 * null only for title.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadParameters;

import java.util.List;

final class AutoValue_PhotoGalleryDetail extends PhotoGalleryDetail {

  private final String galleryId;

  private final String title;

  /**
   * Kept as the caller's list reference, so changes made to that list after build show through
   * getContents and change equals and hashCode results.
   */
  private final List<PhotoGalleryDisplayElement> contents;
  private final PhotoGalleryDetailLoadParameters photoGalleryDetailLoadParameters;
  private final int adsRefreshAfterXItemScrollValue;
  private final int index;

  private AutoValue_PhotoGalleryDetail(
      String galleryId,
      String title,
      List<PhotoGalleryDisplayElement> contents,
      PhotoGalleryDetailLoadParameters photoGalleryDetailLoadParameters,
      int adsRefreshAfterXItemScrollValue,
      int index) {
    this.galleryId = galleryId;
    this.title = title;
    this.contents = contents;
    this.photoGalleryDetailLoadParameters = photoGalleryDetailLoadParameters;
    this.adsRefreshAfterXItemScrollValue = adsRefreshAfterXItemScrollValue;
    this.index = index;
  }

  @Override
  public String getGalleryId() {
    return galleryId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public List<PhotoGalleryDisplayElement> getContents() {
    return contents;
  }

  @Override
  public PhotoGalleryDetailLoadParameters getPhotoGalleryDetailLoadParameters() {
    return photoGalleryDetailLoadParameters;
  }

  @Override
  public int getAdsRefreshAfterXItemScrollValue() {
    return adsRefreshAfterXItemScrollValue;
  }

  @Override
  public int getIndex() {
    return index;
  }

  @Override
  public String toString() {
    return "PhotoGalleryDetail{"
        + "galleryId=" + galleryId + ", "
        + "title=" + title + ", "
        + "contents=" + contents + ", "
        + "photoGalleryDetailLoadParameters=" + photoGalleryDetailLoadParameters + ", "
        + "adsRefreshAfterXItemScrollValue=" + adsRefreshAfterXItemScrollValue + ", "
        + "index=" + index
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoGalleryDetail) {
      PhotoGalleryDetail that = (PhotoGalleryDetail) o;
      // Only title is treated as nullable; galleryId, contents and the load parameters are
      // dereferenced directly. The two ints must match exactly, including when either one is 0.
      return (this.galleryId.equals(that.getGalleryId()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && (this.contents.equals(that.getContents()))
           && (this.photoGalleryDetailLoadParameters.equals(that.getPhotoGalleryDetailLoadParameters()))
           && (this.adsRefreshAfterXItemScrollValue == that.getAdsRefreshAfterXItemScrollValue())
           && (this.index == that.getIndex());
    }
    return false;
  }

  /**
   * Uses the same field order as equals; each step multiplies by 1000003 and then XORs in a field
   * hash, with the two ints XORed in as their raw values and 0 standing for a null title.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.galleryId.hashCode();
    h *= 1000003;
    h ^= (this.title == null) ? 0 : this.title.hashCode();
    h *= 1000003;
    h ^= this.contents.hashCode();
    h *= 1000003;
    h ^= this.photoGalleryDetailLoadParameters.hashCode();
    h *= 1000003;
    h ^= this.adsRefreshAfterXItemScrollValue;
    h *= 1000003;
    h ^= this.index;
    return h;
  }

  static final class Builder extends PhotoGalleryDetail.Builder {

    private String galleryId;
    private String title;
    private List<PhotoGalleryDisplayElement> contents;
    private PhotoGalleryDetailLoadParameters photoGalleryDetailLoadParameters;
    private int adsRefreshAfterXItemScrollValue;
    private int index;
    /**
     * Bit 1 records setAdsRefreshAfterXItemScrollValue and bit 2 records setIndex, because an
     * unset int could not otherwise be told apart from an explicit 0.
     */
    private byte setFields;

    @Override
    public PhotoGalleryDetail.Builder setGalleryId(String galleryId) {
      if (galleryId == null) {
        throw new NullPointerException("Null galleryId");
      }
      this.galleryId = galleryId;
      return this;
    }

    @Override
    public PhotoGalleryDetail.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public PhotoGalleryDetail.Builder setContents(List<PhotoGalleryDisplayElement> contents) {
      // Rejects null immediately, but an empty list is accepted.
      if (contents == null) {
        throw new NullPointerException("Null contents");
      }
      this.contents = contents;
      return this;
    }

    @Override
    public PhotoGalleryDetail.Builder setPhotoGalleryDetailLoadParameters(PhotoGalleryDetailLoadParameters photoGalleryDetailLoadParameters) {
      if (photoGalleryDetailLoadParameters == null) {
        throw new NullPointerException("Null photoGalleryDetailLoadParameters");
      }
      this.photoGalleryDetailLoadParameters = photoGalleryDetailLoadParameters;
      return this;
    }

    @Override
    public PhotoGalleryDetail.Builder setAdsRefreshAfterXItemScrollValue(int adsRefreshAfterXItemScrollValue) {
      this.adsRefreshAfterXItemScrollValue = adsRefreshAfterXItemScrollValue;
      setFields |= 1;
      return this;
    }

    @Override
    public PhotoGalleryDetail.Builder setIndex(int index) {
      this.index = index;
      setFields |= 2;
      return this;
    }

    @Override
    public PhotoGalleryDetail build() {
      // setFields == 3 needs both bits, so each int setter must have been called at least once.
      if (setFields == 3
          && this.galleryId != null
          && this.contents != null
          && this.photoGalleryDetailLoadParameters != null) {
        return new AutoValue_PhotoGalleryDetail(
            this.galleryId,
            this.title,
            this.contents,
            this.photoGalleryDetailLoadParameters,
            this.adsRefreshAfterXItemScrollValue,
            this.index);
      }
      // Lists every absent property in declaration order. For example, if only setIndex was
      // called, setFields is 2 and bit 1 is clear, so the message names galleryId, contents,
      // photoGalleryDetailLoadParameters and adsRefreshAfterXItemScrollValue, but not index.
      StringBuilder missing = new StringBuilder();
      if (this.galleryId == null) {
        missing.append(" galleryId");
      }
      if (this.contents == null) {
        missing.append(" contents");
      }
      if (this.photoGalleryDetailLoadParameters == null) {
        missing.append(" photoGalleryDetailLoadParameters");
      }
      if ((setFields & 1) == 0) {
        missing.append(" adsRefreshAfterXItemScrollValue");
      }
      if ((setFields & 2) == 0) {
        missing.append(" index");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }

  }

}
