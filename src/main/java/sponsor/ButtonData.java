package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The election widget's header, mapped from the response header: a title and a subtitle with an
 * icon, each with its own link and the English text that names its tap's event.
 */
@AutoValue
public abstract class ButtonData {
  /** The widget id; null until a response has given a type. */
  @Nullable
  public abstract String getId();

  public abstract String getTitle();

  /** The header's titleDeeplink. */
  public abstract String getTitleLink();

  /** The header's englishTitleName. */
  public abstract String getTitleTrackId();

  /** The header's iconText. */
  public abstract String getSubtitle();

  /** The header's deepLink, opened by the subtitle and the logo. */
  public abstract String getSubtitleLink();

  /** The header's englishIconText. */
  public abstract String getSubtitleTrackId();

  /** The header's iconUrl. */
  public abstract String getLogoUrl();

  public static Builder builder() { return new AutoValue_ButtonData.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ButtonData build();
    public abstract Builder setWidgetId(@Nullable String widgetId);
    public abstract Builder setTitle(String title);
    public abstract Builder setTitleDeeplink(String titleDeeplink);
    public abstract Builder setEnglishTitleName(String englishTitleName);
    public abstract Builder setIconText(String iconText);
    public abstract Builder setDeepLink(String deepLink);
    public abstract Builder setEnglishIconText(String englishIconText);
    public abstract Builder setIconUrl(String iconUrl);
  }
}
