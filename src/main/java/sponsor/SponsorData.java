package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The "sponsored by" line of the election widget and banner: title, sponsor name, logo and the link
 * that a tap opens. The widget id names the tap's event.
 */
@AutoValue
public abstract class SponsorData {
  /** The widget id; may be null. */
  @Nullable
  public abstract String getTrackId();

  public abstract String getTitle();

  /** The sponsor's name. */
  public abstract String getSubtitle();

  /** The sponsor's logo. */
  public abstract String getLogoUrl();

  /** The sponsor's deepLink; may be null. */
  @Nullable
  public abstract String getLink();

  public static Builder builder() { return new AutoValue_SponsorData.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract SponsorData build();
    public abstract Builder setWidgetId(@Nullable String widgetId);
    public abstract Builder setTitle(String title);
    public abstract Builder setName(String name);
    public abstract Builder setLogo(String logo);
    public abstract Builder setDeepLink(@Nullable String deepLink);
  }
}
