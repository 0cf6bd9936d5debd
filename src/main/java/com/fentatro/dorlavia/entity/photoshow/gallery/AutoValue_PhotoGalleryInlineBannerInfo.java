/*
 * Immutable value for an inline banner in a photo gallery: a Banner, its BannerType, and two ints,
 * a start position and an interval. Instances are made only through the nested Builder, which
 * starts empty or is seeded from an existing value by toBuilder. build throws
 * IllegalStateException naming every property that was never set. equals, hashCode and toString
 * cover all four properties.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.Banner;
import com.fentatro.dorlavia.entity.articleShow.ads.promobanner.BannerType;

final class AutoValue_PhotoGalleryInlineBannerInfo extends PhotoGalleryInlineBannerInfo {

  private final Banner banner;
  private final int startPosition;
  private final int interval;
  private final BannerType bannerType;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so it matches any PhotoGalleryInlineBannerInfo with equal
    // values, not just this class. The banner and bannerType fields cannot be null because only
    // build calls the constructor, so these equals calls cannot throw.
    if (o instanceof PhotoGalleryInlineBannerInfo) {
      PhotoGalleryInlineBannerInfo that = (PhotoGalleryInlineBannerInfo) o;
      return (this.banner.equals(that.getBanner()))
           && (this.startPosition == that.getStartPosition())
           && (this.interval == that.getInterval())
           && (this.bannerType.equals(that.getBannerType()));
    }
    return false;
  }

  @Override
  public Banner getBanner() {
    return banner;
  }

  @Override
  public BannerType getBannerType() {
    return bannerType;
  }

  @Override
  public int getInterval() {
    return interval;
  }

  @Override
  public int getStartPosition() {
    return startPosition;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in turn multiplies by 1000003 and XORs in its hash. The
    // int properties are XORed in as raw values, so startPosition 3 contributes exactly 3 at its
    // step.
    int h = 1;
    h *= 1000003;
    h ^= banner.hashCode();
    h *= 1000003;
    h ^= startPosition;
    h *= 1000003;
    h ^= interval;
    h *= 1000003;
    h ^= bannerType.hashCode();
    return h;
  }

  @Override
  public PhotoGalleryInlineBannerInfo.Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    return "PhotoGalleryInlineBannerInfo{"
         + "banner=" + banner + ", "
         + "startPosition=" + startPosition + ", "
         + "interval=" + interval + ", "
         + "bannerType=" + bannerType
        + "}";
  }

  private AutoValue_PhotoGalleryInlineBannerInfo(
      Banner banner,
      int startPosition,
      int interval,
      BannerType bannerType) {
    this.banner = banner;
    this.startPosition = startPosition;
    this.interval = interval;
    this.bannerType = bannerType;
  }

  static final class Builder extends PhotoGalleryInlineBannerInfo.Builder {
    private Banner banner;
    private int startPosition;
    private int interval;
    private BannerType bannerType;
    /**
     * Bit 0x1 marks startPosition as set and bit 0x2 marks interval as set; ints have no null, so
     * these bits are what separate "never set" from "set to 0".
     */
    private byte set$0;
    Builder() {
    }
    private Builder(PhotoGalleryInlineBannerInfo source) {
      this.banner = source.getBanner();
      this.startPosition = source.getStartPosition();
      this.interval = source.getInterval();
      this.bannerType = source.getBannerType();
      // The source already held both ints, so both bits are marked set and build only needs the
      // object properties to be present.
      set$0 = (byte) 0x3;
    }
    @Override
    public PhotoGalleryInlineBannerInfo build() {
      // For example, if banner, bannerType and only setStartPosition were given, set$0 is 0x1 and
      // build throws "Missing required properties: interval".
      if (set$0 != 0x3
           || this.banner == null
           || this.bannerType == null) {
        StringBuilder missing = new StringBuilder();
        if (this.banner == null) {
          missing.append(" banner");
        }
        if ((set$0 & 0x1) == 0) {
          missing.append(" startPosition");
        }
        if ((set$0 & 0x2) == 0) {
          missing.append(" interval");
        }
        if (this.bannerType == null) {
          missing.append(" bannerType");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PhotoGalleryInlineBannerInfo(
          this.banner,
          this.startPosition,
          this.interval,
          this.bannerType);
    }
    @Override
    public PhotoGalleryInlineBannerInfo.Builder setBanner(Banner banner) {
      // A null is rejected here, so in build a null banner can only mean it was never set.
      if (banner == null) {
        throw new NullPointerException("Null banner");
      }
      this.banner = banner;
      return this;
    }
    @Override
    public PhotoGalleryInlineBannerInfo.Builder setBannerType(BannerType bannerType) {
      if (bannerType == null) {
        throw new NullPointerException("Null bannerType");
      }
      this.bannerType = bannerType;
      return this;
    }
    @Override
    public PhotoGalleryInlineBannerInfo.Builder setInterval(int interval) {
      this.interval = interval;
      set$0 |= (byte) 0x2;
      return this;
    }
    @Override
    public PhotoGalleryInlineBannerInfo.Builder setStartPosition(int startPosition) {
      this.startPosition = startPosition;
      set$0 |= (byte) 0x1;
      return this;
    }
  }

}
