package sponsor;

/**
 * Immutable {@link SponsorViewData} whose builder rejects null required properties.
 */
final class AutoValue_SponsorViewData extends SponsorViewData {

  private final String type;
  private final String sponsorTitle;
  private final String sponsorName;
  private final String sponsorIconUrl;
  /**
   * The only optional property. It may stay null, and equals, hashCode and build all allow for
   * that.
   */
  private final String deepLink;

  private AutoValue_SponsorViewData(
      String type, String sponsorTitle, String sponsorName, String sponsorIconUrl, String deepLink) {
    this.type = type;
    this.sponsorTitle = sponsorTitle;
    this.sponsorName = sponsorName;
    this.sponsorIconUrl = sponsorIconUrl;
    this.deepLink = deepLink;
  }

  @Override
  public String getType() {
    return type;
  }

  @Override
  public String getSponsorTitle() {
    return sponsorTitle;
  }

  @Override
  public String getSponsorName() {
    return sponsorName;
  }

  @Override
  public String getSponsorIconUrl() {
    return sponsorIconUrl;
  }

  @Override
  public String getDeepLink() {
    return deepLink;
  }

  @Override
  public String toString() {
    return "SponsorViewData{type=" + type + ", sponsorTitle=" + sponsorTitle + ", sponsorName=" + sponsorName
        + ", sponsorIconUrl=" + sponsorIconUrl + ", deepLink=" + deepLink + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SponsorViewData, not just this class, and compares through its getters. Only
    // deepLink is compared null-safely, because the builder never lets the other four be null.
    if (o instanceof SponsorViewData) {
      SponsorViewData that = (SponsorViewData) o;
      return type.equals(that.getType())
          && sponsorTitle.equals(that.getSponsorTitle())
          && sponsorName.equals(that.getSponsorName())
          && sponsorIconUrl.equals(that.getSponsorIconUrl())
          && (deepLink == null ? that.getDeepLink() == null : deepLink.equals(that.getDeepLink()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-xor over the same fields that equals compares, in the same order. Equal values
    // give equal hashes, and a null deepLink adds 0.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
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

  static final class Builder extends SponsorViewData.Builder {
    private String type;
    private String sponsorTitle;
    private String sponsorName;
    private String sponsorIconUrl;
    private String deepLink;

    @Override
    public SponsorViewData build() {
      // Collects every unset required property before failing, so one exception names them all,
      // e.g. "Missing required properties: type sponsorName".
      String missing = "";
      // The setters reject null, so null here only means the setter was never called.
      if (type == null) {
        missing += " type";
      }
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
      return new AutoValue_SponsorViewData(type, sponsorTitle, sponsorName, sponsorIconUrl, deepLink);
    }

    /**
     * No null check, so null may be passed to clear the optional link.
     */
    @Override
    public SponsorViewData.Builder setDeepLink(String deepLink) {
      this.deepLink = deepLink;
      return this;
    }

    @Override
    public SponsorViewData.Builder setSponsorIconUrl(String sponsorIconUrl) {
      if (sponsorIconUrl == null) {
        throw new NullPointerException("Null sponsorIconUrl");
      }
      this.sponsorIconUrl = sponsorIconUrl;
      return this;
    }

    @Override
    public SponsorViewData.Builder setSponsorName(String sponsorName) {
      if (sponsorName == null) {
        throw new NullPointerException("Null sponsorName");
      }
      this.sponsorName = sponsorName;
      return this;
    }

    @Override
    public SponsorViewData.Builder setSponsorTitle(String sponsorTitle) {
      if (sponsorTitle == null) {
        throw new NullPointerException("Null sponsorTitle");
      }
      this.sponsorTitle = sponsorTitle;
      return this;
    }

    @Override
    public SponsorViewData.Builder setType(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
  }
}
