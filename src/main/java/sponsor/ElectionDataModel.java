package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * One state's results: the state name for the dropdown, the two disclaimer lines and the parties.
 * The language is the widget id, which names the dropdown's event.
 */
@AutoValue
public abstract class ElectionDataModel {

  /** The selected state's display name. */
  public abstract String getTitle();

  public abstract List<CandidateModel> getCandidates();

  /** The language, that is the widget id. */
  @Nullable
  public abstract String getId();

  /** The disclaimer text. */
  public abstract String getFirstLine();

  /** The disclaimer source. */
  public abstract String getSecondLine();

  public static Builder builder() { return new AutoValue_ElectionDataModel.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionDataModel build();
    abstract Builder setTitle(String title);
    abstract Builder setId(@Nullable String id);
    abstract Builder setFirstLine(String firstLine);
    abstract Builder setSecondLine(String secondLine);
    public Builder setStateName(String stateName) { return setTitle(stateName); }
    public abstract Builder setCandidates(List<CandidateModel> candidates);
    public Builder setLanguage(@Nullable String language) { return setId(language); }
    public Builder setDisclaimerText(String disclaimerText) { return setFirstLine(disclaimerText); }
    public Builder setDisclaimerSource(String disclaimerSource) { return setSecondLine(disclaimerSource); }
  }
}
