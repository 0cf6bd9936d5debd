package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * One party's cell in a state's results: name, seats won so far out of the total, logo, colour and
 * the link that a tap opens. The language is the widget id, which names the tap's event.
 */
@AutoValue
public abstract class CandidateModel {
  /** The language, that is the widget id. */
  @Nullable
  public abstract String getCandidateId();

  /** The party name. */
  public abstract String getTitle();

  /** The current count of seats. */
  public abstract String getSubtitle();

  /** The total seats. */
  public abstract String getCount();

  /** The party logo. */
  public abstract String getImageUrl();

  /** The party colour, such as "#RRGGBB". */
  public abstract String getBackgroundColor();

  /** The party's deepLink. */
  public abstract String getLink();

  public static Builder builder() { return new AutoValue_CandidateModel.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract CandidateModel build();
    public abstract Builder setLanguage(@Nullable String language);
    public abstract Builder setPartyName(String partyName);
    public abstract Builder setCurrentCount(String currentCount);
    public abstract Builder setTotalSeats(String totalSeats);
    public abstract Builder setPartyLogo(String partyLogo);
    public abstract Builder setPartyColor(String partyColor);
    public abstract Builder setDeepLink(String deepLink);
  }
}
