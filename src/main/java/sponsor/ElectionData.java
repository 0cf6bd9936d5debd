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
    abstract Builder setLabel(String label);
    abstract Builder setUrl(String url);
    abstract Builder setEventTitle(@Nullable String eventTitle);
    abstract Builder setEventAction(String eventAction);
    public Builder setButtonText(String buttonText) { return setLabel(buttonText); }
    public Builder setDeepLink(String deepLink) { return setUrl(deepLink); }
    public Builder setWidgetId(@Nullable String widgetId) { return setEventTitle(widgetId); }
    public Builder setEnglishButtonText(String englishButtonText) {
      return setEventAction(englishButtonText);
    }

  }
}
