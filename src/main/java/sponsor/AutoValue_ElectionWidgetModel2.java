/*
 * Groups the whole election widget into one value: its config, its button data, its header and its
 * sponsor. Each part is an object made by its own builder, and this class stores the four
 * references as given. The Builder's public setters collect them, and build wraps them in a new
 * instance.
 */
package sponsor;

/**
 * Immutable {@link ElectionWidgetModel2}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_ElectionWidgetModel2 extends ElectionWidgetModel2 {

  private final ElectionConfigModel config;
  private final ElectionData electionData;
  private final ButtonData header;
  private final SponsorData sponsor;

  /**
   * The parts are kept by reference. Since each of them is an immutable value, sharing them
   * between widget instances changes nothing.
   */
  private AutoValue_ElectionWidgetModel2(ElectionConfigModel config, ElectionData electionData, ButtonData header, SponsorData sponsor) {
    this.config = config;
    this.electionData = electionData;
    this.header = header;
    this.sponsor = sponsor;
  }

  @Override
  public ElectionConfigModel getConfig() {
    return config;
  }

  @Override
  public ElectionData getElectionData() {
    return electionData;
  }

  @Override
  public ButtonData getHeader() {
    return header;
  }

  @Override
  public SponsorData getSponsor() {
    return sponsor;
  }

  static final class Builder extends ElectionWidgetModel2.Builder {
    private ElectionConfigModel config;
    private ElectionData electionData;
    private ButtonData header;
    private SponsorData sponsor;

    /**
     * None of the four parts is required, so any part left unset comes back as null from its
     * getter. Callers have to handle a widget without a header or a sponsor.
     */
    @Override
    public ElectionWidgetModel2 build() {
      return new AutoValue_ElectionWidgetModel2(config, electionData, header, sponsor);
    }

    @Override
    public ElectionWidgetModel2.Builder setConfig(ElectionConfigModel config) {
      this.config = config;
      return this;
    }

    @Override
    public ElectionWidgetModel2.Builder setElectionData(ElectionData electionData) {
      this.electionData = electionData;
      return this;
    }

    @Override
    public ElectionWidgetModel2.Builder setHeader(ButtonData header) {
      this.header = header;
      return this;
    }

    @Override
    public ElectionWidgetModel2.Builder setSponsor(SponsorData sponsor) {
      this.sponsor = sponsor;
      return this;
    }
  }
}
