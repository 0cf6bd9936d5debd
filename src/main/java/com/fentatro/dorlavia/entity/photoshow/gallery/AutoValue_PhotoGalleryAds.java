/*
 * Holds the advertising for a photo gallery: a list of inline ads and one footer ad, built through
 * a nested Builder whose build always succeeds. Neither property is required, so both may be null.
 * equals and hashCode compare and hash each property with a null-safe check.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;

import java.util.List;

final class AutoValue_PhotoGalleryAds extends PhotoGalleryAds {

  private final List<PhotoGalleryInlineAd> photoGalleryInlineAds;

  private final ArticleAdItem photoGalleryFooterAd;

  /**
   * Stores the list reference as passed, so later changes to that list by its owner show through
   * getPhotoGalleryInlineAds and alter equals and hashCode results.
   */
  private AutoValue_PhotoGalleryAds(
      List<PhotoGalleryInlineAd> photoGalleryInlineAds,
      ArticleAdItem photoGalleryFooterAd) {
    this.photoGalleryInlineAds = photoGalleryInlineAds;
    this.photoGalleryFooterAd = photoGalleryFooterAd;
  }

  @Override
  public List<PhotoGalleryInlineAd> getPhotoGalleryInlineAds() {
    return photoGalleryInlineAds;
  }

  @Override
  public ArticleAdItem getPhotoGalleryFooterAd() {
    return photoGalleryFooterAd;
  }

  @Override
  public String toString() {
    return "PhotoGalleryAds{"
        + "photoGalleryInlineAds=" + photoGalleryInlineAds + ", "
        + "photoGalleryFooterAd=" + photoGalleryFooterAd
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoGalleryAds) {
      PhotoGalleryAds that = (PhotoGalleryAds) o;
      // Null matches only null; otherwise List.equals compares the inline ads element by element,
      // in order.
      return ((this.photoGalleryInlineAds == null) ? (that.getPhotoGalleryInlineAds() == null) : this.photoGalleryInlineAds.equals(that.getPhotoGalleryInlineAds()))
           && ((this.photoGalleryFooterAd == null) ? (that.getPhotoGalleryFooterAd() == null) : this.photoGalleryFooterAd.equals(that.getPhotoGalleryFooterAd()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.photoGalleryInlineAds == null) ? 0 : this.photoGalleryInlineAds.hashCode();
    h *= 1000003;
    h ^= (this.photoGalleryFooterAd == null) ? 0 : this.photoGalleryFooterAd.hashCode();
    return h;
  }

  static final class Builder extends PhotoGalleryAds.Builder {

    private List<PhotoGalleryInlineAd> photoGalleryInlineAds;
    private ArticleAdItem photoGalleryFooterAd;

    @Override
    public PhotoGalleryAds.Builder setPhotoGalleryInlineAds(List<PhotoGalleryInlineAd> photoGalleryInlineAds) {
      this.photoGalleryInlineAds = photoGalleryInlineAds;
      return this;
    }

    @Override
    public PhotoGalleryAds.Builder setPhotoGalleryFooterAd(ArticleAdItem photoGalleryFooterAd) {
      this.photoGalleryFooterAd = photoGalleryFooterAd;
      return this;
    }

    /**
     * Does no validation: an untouched builder yields an instance with both properties null.
     */
    @Override
    public PhotoGalleryAds build() {
      return new AutoValue_PhotoGalleryAds(
          this.photoGalleryInlineAds,
          this.photoGalleryFooterAd);
    }

  }

}
