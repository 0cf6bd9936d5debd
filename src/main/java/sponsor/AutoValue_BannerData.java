/*
 * Holds a banner's image url, link, sponsor and tracking title as final fields behind BannerData's
 * getters. The nested Builder collects the same four values one setter at a time, and build copies
 * them into a new instance. Later setter calls don't change instances that were already built.
 */
package sponsor;

/**
 * Immutable {@link BannerData}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_BannerData extends BannerData {

  private final String imageUrl;
  private final String deeplink;
  private final SponsorData sponsor;
  private final String label;

  /**
   * The link comes in as deeplink and the tracking title as label. Their getters are getLink and
   * getTrackTitle.
   */
  private AutoValue_BannerData(String imageUrl, String deeplink, SponsorData sponsor, String label) {
    this.imageUrl = imageUrl;
    this.deeplink = deeplink;
    this.sponsor = sponsor;
    this.label = label;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getLink() {
    return deeplink;
  }

  @Override
  public SponsorData getSponsor() {
    return sponsor;
  }

  @Override
  public String getTrackTitle() {
    return label;
  }

  /**
   * setLink and setTrackTitle have package access, so only code in sponsor can set those two
   * properties. Any property that is never set stays null.
   */
  static final class Builder extends BannerData.BannerDataBuilder {
    private String imageUrl;
    private String deeplink;
    private SponsorData sponsor;
    private String label;

    @Override
    public BannerData build() {
      return new AutoValue_BannerData(imageUrl, deeplink, sponsor, label);
    }

    @Override
    public BannerData.BannerDataBuilder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }

    @Override
    BannerData.BannerDataBuilder setLink(String deeplink) {
      this.deeplink = deeplink;
      return this;
    }

    @Override
    public BannerData.BannerDataBuilder setSponsor(SponsorData sponsor) {
      this.sponsor = sponsor;
      return this;
    }

    @Override
    BannerData.BannerDataBuilder setTrackTitle(String label) {
      this.label = label;
      return this;
    }
  }
}
