package sponsor;

/**
 * Immutable {@link SponsorData} whose builder rejects null title, name and logo.
 */
final class AutoValue_SponsorData extends SponsorData {

  /**
   * The widget id. It may be null, like deepLink.
   */
  private final String type;
  private final String sponsorTitle;
  private final String sponsorName;
  private final String sponsorIconUrl;
  /**
   * Optional. It may stay null, and equals, hashCode and build all allow for that.
   */
  private final String deepLink;

  private AutoValue_SponsorData(
      String type, String sponsorTitle, String sponsorName, String sponsorIconUrl, String deepLink) {
    this.type = type;
    this.sponsorTitle = sponsorTitle;
    this.sponsorName = sponsorName;
    this.sponsorIconUrl = sponsorIconUrl;
    this.deepLink = deepLink;
  }

  @Override
  public String getTrackId() {
    return type;
  }

  @Override
  public String getTitle() {
    return sponsorTitle;
  }

  @Override
  public String getSubtitle() {
    return sponsorName;
  }

  @Override
  public String getLogoUrl() {
    return sponsorIconUrl;
  }

  @Override
  public String getLink() {
    return deepLink;
  }

  @Override
  public String toString() {
    return "SponsorData{type=" + type + ", sponsorTitle=" + sponsorTitle + ", sponsorName=" + sponsorName
        + ", sponsorIconUrl=" + sponsorIconUrl + ", deepLink=" + deepLink + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SponsorData, not just this class, and compares through its getters. Only type
    // and deepLink are compared null-safely, because the builder never lets the other three be
    // null.
    if (o instanceof SponsorData) {
      SponsorData that = (SponsorData) o;
      return (type == null ? that.getTrackId() == null : type.equals(that.getTrackId()))
          && sponsorTitle.equals(that.getTitle())
          && sponsorName.equals(that.getSubtitle())
          && sponsorIconUrl.equals(that.getLogoUrl())
          && (deepLink == null ? that.getLink() == null : deepLink.equals(that.getLink()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor over the same fields that equals compares, in the same order. Equal values
    // give equal hashes, and a null type or deepLink adds 0.
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= sponsorTitle.hashCode();
    h *= 1000003;
    h ^= sponsorName.hashCode();
    h *= 1000003;
    h ^= sponsorIconUrl.hashCode();
    h *= 1000003;
    h ^= (deepLink == null) ? 0 : deepLink.hashCode();
    return h;
  }

  static final class Builder extends SponsorData.Builder {
    private String type;
    private String sponsorTitle;
    private String sponsorName;
    private String sponsorIconUrl;
    private String deepLink;

    @Override
    public SponsorData build() {
      // Collects every unset required property before failing, so one exception names them all,
      // e.g. "Missing required properties: sponsorTitle sponsorName".
      String missing = "";
      // The setters reject null, so null here only means the setter was never called.
      if (sponsorTitle == null) {
        missing += " sponsorTitle";
      }
      if (sponsorName == null) {
        missing += " sponsorName";
      }
      if (sponsorIconUrl == null) {
        missing += " sponsorIconUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SponsorData(type, sponsorTitle, sponsorName, sponsorIconUrl, deepLink);
    }

    /**
     * No null check, so null may be passed to clear the optional link.
     */
    @Override
    public SponsorData.Builder setDeepLink(String deepLink) {
      this.deepLink = deepLink;
      return this;
    }

    @Override
    public SponsorData.Builder setLogo(String sponsorIconUrl) {
      if (sponsorIconUrl == null) {
        throw new NullPointerException("Null sponsorIconUrl");
      }
      this.sponsorIconUrl = sponsorIconUrl;
      return this;
    }

    @Override
    public SponsorData.Builder setName(String sponsorName) {
      if (sponsorName == null) {
        throw new NullPointerException("Null sponsorName");
      }
      this.sponsorName = sponsorName;
      return this;
    }

    @Override
    public SponsorData.Builder setTitle(String sponsorTitle) {
      if (sponsorTitle == null) {
        throw new NullPointerException("Null sponsorTitle");
      }
      this.sponsorTitle = sponsorTitle;
      return this;
    }

    @Override
    public SponsorData.Builder setWidgetId(String type) {
      this.type = type;
      return this;
    }
  }
}
