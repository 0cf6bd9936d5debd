/*
 * Holds the election widget's config as seven strings, each getter returning the value given to
 * the setter of the same name. Nothing here parses or checks the values, so a refresh interval or
 * reappear count that isn't a number still builds without error and only fails where it is read.
 */
package sponsor;

/**
 * Immutable {@link ElectionConfigModel}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_ElectionConfigModel extends ElectionConfigModel {

  private final String widgetId;
  private final String stateListUrl;
  private final String electionDataUrl;
  private final String refreshInterval;
  private final String reappearSession;
  private final String disclaimerText;
  private final String disclaimerSource;

  /**
   * The arguments follow the field order used by build. All seven are Strings, so a swap would
   * compile.
   */
  private AutoValue_ElectionConfigModel(String widgetId, String stateListUrl, String electionDataUrl, String refreshInterval, String reappearSession, String disclaimerText, String disclaimerSource) {
    this.widgetId = widgetId;
    this.stateListUrl = stateListUrl;
    this.electionDataUrl = electionDataUrl;
    this.refreshInterval = refreshInterval;
    this.reappearSession = reappearSession;
    this.disclaimerText = disclaimerText;
    this.disclaimerSource = disclaimerSource;
  }

  @Override
  public String getWidgetId() {
    return widgetId;
  }

  @Override
  public String getStateListUrl() {
    return stateListUrl;
  }

  @Override
  public String getElectionDataUrl() {
    return electionDataUrl;
  }

  @Override
  public String getRefreshInterval() {
    // Returned exactly as it was set. A value such as "30" is text until the reader parses it.
    return refreshInterval;
  }

  @Override
  public String getReappearSession() {
    // Returned exactly as it was set, like the refresh interval.
    return reappearSession;
  }

  @Override
  public String getDisclaimerText() {
    return disclaimerText;
  }

  @Override
  public String getDisclaimerSource() {
    return disclaimerSource;
  }

  /**
   * Every field starts as null, and build does not require any of them, so a missing url comes
   * back as null from its getter. Each build makes a new instance from the values set so far.
   */
  static final class Builder extends ElectionConfigModel.Builder {
    private String widgetId;
    private String stateListUrl;
    private String electionDataUrl;
    private String refreshInterval;
    private String reappearSession;
    private String disclaimerText;
    private String disclaimerSource;

    @Override
    public ElectionConfigModel build() {
      // Each call to build takes a snapshot of the current values. Setter calls made afterwards
      // don't change the instance it returned.
      return new AutoValue_ElectionConfigModel(widgetId, stateListUrl, electionDataUrl, refreshInterval, reappearSession, disclaimerText, disclaimerSource);
    }

    @Override
    public ElectionConfigModel.Builder setWidgetId(String widgetId) {
      this.widgetId = widgetId;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setStateListUrl(String stateListUrl) {
      this.stateListUrl = stateListUrl;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setElectionDataUrl(String electionDataUrl) {
      this.electionDataUrl = electionDataUrl;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setRefreshInterval(String refreshInterval) {
      this.refreshInterval = refreshInterval;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setReappearSession(String reappearSession) {
      this.reappearSession = reappearSession;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setDisclaimerText(String disclaimerText) {
      this.disclaimerText = disclaimerText;
      return this;
    }

    @Override
    public ElectionConfigModel.Builder setDisclaimerSource(String disclaimerSource) {
      this.disclaimerSource = disclaimerSource;
      return this;
    }
  }
}
