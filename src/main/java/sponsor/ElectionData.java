package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The button under the election widget, mapped from the response footer: its label, the url that a
 * tap opens, and the widget id and English label that name the tap's event.
 */
@AutoValue
public abstract class ElectionData {
  /** The footer's buttonText. */
  public abstract String getLabel();

  /** The footer's deepLink. */
  public abstract String getUrl();

  /** The widget id; null until a response has given a type. */
  @Nullable
  public abstract String getEventTitle();

  /** The footer's englishButtonText. */
  public abstract String getEventAction();

  public static Builder builder() { return new AutoValue_ElectionData.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionData build();
    public abstract Builder setButtonText(String buttonText);
    public abstract Builder setDeepLink(String deepLink);
    public abstract Builder setWidgetId(@Nullable String widgetId);
    public abstract Builder setEnglishButtonText(String englishButtonText);

  }
}
