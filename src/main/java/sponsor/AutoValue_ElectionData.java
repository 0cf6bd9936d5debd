/*
 * Holds an election button's label, link and two tracking strings behind ElectionData's getters.
 * All four setters have package access, so instances are built only within sponsor. build copies
 * the values that have been set into a new instance.
 */
package sponsor;

/**
 * Immutable {@link ElectionData}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_ElectionData extends ElectionData {

  private final String buttonText;
  private final String deepLink;
  private final String widgetId;
  private final String englishButtonText;

  /**
   * The arguments follow build's order: label, link, widget id, then English label.
   */
  private AutoValue_ElectionData(String buttonText, String deepLink, String widgetId, String englishButtonText) {
    this.buttonText = buttonText;
    this.deepLink = deepLink;
    this.widgetId = widgetId;
    this.englishButtonText = englishButtonText;
  }

  @Override
  public String getLabel() {
    return buttonText;
  }

  @Override
  public String getUrl() {
    return deepLink;
  }

  @Override
  public String getEventTitle() {
    // The event title is the value given to setEventTitle, which the field stores as widgetId.
    return widgetId;
  }

  @Override
  public String getEventAction() {
    // The event action is the value given to setEventAction, which the field stores as
    // englishButtonText.
    return englishButtonText;
  }

  /**
   * Every field starts as null, and build never fails, so any value left unset reaches the getters
   * as null.
   */
  static final class Builder extends ElectionData.Builder {
    private String buttonText;
    private String deepLink;
    private String widgetId;
    private String englishButtonText;

    @Override
    public ElectionData build() {
      return new AutoValue_ElectionData(buttonText, deepLink, widgetId, englishButtonText);
    }

    @Override
    ElectionData.Builder setLabel(String buttonText) {
      this.buttonText = buttonText;
      return this;
    }

    @Override
    ElectionData.Builder setUrl(String deepLink) {
      this.deepLink = deepLink;
      return this;
    }

    @Override
    ElectionData.Builder setEventTitle(String widgetId) {
      this.widgetId = widgetId;
      return this;
    }

    @Override
    ElectionData.Builder setEventAction(String englishButtonText) {
      this.englishButtonText = englishButtonText;
      return this;
    }
  }
}
