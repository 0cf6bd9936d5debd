/*
 * Holds one party's result strings behind CandidateModel's getters. The Builder takes response
 * field names, and each getter exposes one of them under a display name: setTotalSeats feeds
 * getCount and setCurrentCount feeds getSubtitle. build copies whatever has been set into a new
 * instance, with null kept for anything unset.
 */
package sponsor;

/**
 * Immutable {@link CandidateModel}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_CandidateModel extends CandidateModel {

  private final String language;
  private final String partyName;
  private final String currentCount;
  private final String totalSeats;
  private final String partyLogo;
  private final String partyColor;
  private final String deepLink;

  /**
   * The arguments follow the field order used by build. Because all seven are Strings, a swap
   * would compile and silently mix up values.
   */
  private AutoValue_CandidateModel(String language, String partyName, String currentCount, String totalSeats, String partyLogo, String partyColor, String deepLink) {
    this.language = language;
    this.partyName = partyName;
    this.currentCount = currentCount;
    this.totalSeats = totalSeats;
    this.partyLogo = partyLogo;
    this.partyColor = partyColor;
    this.deepLink = deepLink;
  }

  @Override
  public String getCandidateId() {
    // Returns the value given to setLanguage.
    return language;
  }

  @Override
  public String getTitle() {
    return partyName;
  }

  @Override
  public String getSubtitle() {
    // Returns the value given to setCurrentCount, the seats won so far.
    return currentCount;
  }

  @Override
  public String getCount() {
    // Returns the value given to setTotalSeats.
    return totalSeats;
  }

  @Override
  public String getImageUrl() {
    // Returns the value given to setPartyLogo.
    return partyLogo;
  }

  @Override
  public String getBackgroundColor() {
    // Returns the value given to setPartyColor, stored as text without parsing.
    return partyColor;
  }

  @Override
  public String getLink() {
    // Returns the value given to setDeepLink.
    return deepLink;
  }

  static final class Builder extends CandidateModel.Builder {
    private String language;
    private String partyName;
    private String currentCount;
    private String totalSeats;
    private String partyLogo;
    private String partyColor;
    private String deepLink;

    @Override
    public CandidateModel build() {
      return new AutoValue_CandidateModel(language, partyName, currentCount, totalSeats, partyLogo, partyColor, deepLink);
    }

    @Override
    public CandidateModel.Builder setLanguage(String language) {
      this.language = language;
      return this;
    }

    @Override
    public CandidateModel.Builder setPartyName(String partyName) {
      this.partyName = partyName;
      return this;
    }

    @Override
    public CandidateModel.Builder setCurrentCount(String currentCount) {
      this.currentCount = currentCount;
      return this;
    }

    @Override
    public CandidateModel.Builder setTotalSeats(String totalSeats) {
      this.totalSeats = totalSeats;
      return this;
    }

    @Override
    public CandidateModel.Builder setPartyLogo(String partyLogo) {
      this.partyLogo = partyLogo;
      return this;
    }

    @Override
    public CandidateModel.Builder setPartyColor(String partyColor) {
      this.partyColor = partyColor;
      return this;
    }

    @Override
    public CandidateModel.Builder setDeepLink(String deepLink) {
      this.deepLink = deepLink;
      return this;
    }
  }
}
