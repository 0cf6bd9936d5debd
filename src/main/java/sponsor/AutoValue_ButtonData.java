/*
 * Holds the eight strings of the election widget's header behind ButtonData's getters. The
 * Builder's setters use the response's field names, and the getters use display names.
 * setIconText, for example, feeds getSubtitle, and setEnglishIconText feeds getSubtitleTrackId.
 * build copies whatever has been set into a new instance.
 */
package sponsor;

/**
 * Immutable {@link ButtonData}, in the form of the generated value classes beside it. The builder
 * takes every property as given, null included, and build never fails.
 */
final class AutoValue_ButtonData extends ButtonData {

  private final String widgetId;
  private final String title;
  private final String titleDeeplink;
  private final String englishTitleName;
  private final String iconText;
  private final String deepLink;
  private final String englishIconText;
  private final String iconUrl;

  /**
   * The arguments must come in the field order that build passes them. All eight are Strings, so a
   * swapped pair would still compile.
   */
  private AutoValue_ButtonData(String widgetId, String title, String titleDeeplink, String englishTitleName, String iconText, String deepLink, String englishIconText, String iconUrl) {
    this.widgetId = widgetId;
    this.title = title;
    this.titleDeeplink = titleDeeplink;
    this.englishTitleName = englishTitleName;
    this.iconText = iconText;
    this.deepLink = deepLink;
    this.englishIconText = englishIconText;
    this.iconUrl = iconUrl;
  }

  @Override
  public String getId() {
    // Returns the value given to setWidgetId.
    return widgetId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getTitleLink() {
    // Returns the value given to setTitleDeeplink.
    return titleDeeplink;
  }

  @Override
  public String getTitleTrackId() {
    // Returns the value given to setEnglishTitleName.
    return englishTitleName;
  }

  @Override
  public String getSubtitle() {
    // Returns the value given to setIconText.
    return iconText;
  }

  @Override
  public String getSubtitleLink() {
    // Returns the value given to setDeepLink. ButtonData's docs show this same link opening both
    // the subtitle and the logo.
    return deepLink;
  }

  @Override
  public String getSubtitleTrackId() {
    // Returns the value given to setEnglishIconText.
    return englishIconText;
  }

  @Override
  public String getLogoUrl() {
    return iconUrl;
  }

  /**
   * Every field starts as null. A setter called twice keeps the last value, and build may be
   * called again to make another instance from the current values.
   */
  static final class Builder extends ButtonData.Builder {
    private String widgetId;
    private String title;
    private String titleDeeplink;
    private String englishTitleName;
    private String iconText;
    private String deepLink;
    private String englishIconText;
    private String iconUrl;

    @Override
    public ButtonData build() {
      return new AutoValue_ButtonData(widgetId, title, titleDeeplink, englishTitleName, iconText, deepLink, englishIconText, iconUrl);
    }

    @Override
    public ButtonData.Builder setWidgetId(String widgetId) {
      this.widgetId = widgetId;
      return this;
    }

    @Override
    public ButtonData.Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @Override
    public ButtonData.Builder setTitleDeeplink(String titleDeeplink) {
      this.titleDeeplink = titleDeeplink;
      return this;
    }

    @Override
    public ButtonData.Builder setEnglishTitleName(String englishTitleName) {
      this.englishTitleName = englishTitleName;
      return this;
    }

    @Override
    public ButtonData.Builder setIconText(String iconText) {
      this.iconText = iconText;
      return this;
    }

    @Override
    public ButtonData.Builder setDeepLink(String deepLink) {
      this.deepLink = deepLink;
      return this;
    }

    @Override
    public ButtonData.Builder setEnglishIconText(String englishIconText) {
      this.englishIconText = englishIconText;
      return this;
    }

    @Override
    public ButtonData.Builder setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
      return this;
    }
  }
}
