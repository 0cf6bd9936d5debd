package sponsor;

import com.google.auto.value.AutoValue;

/**
 * All four strings are required. The date is kept as text, so no format is checked here.
 */
@AutoValue
public abstract class ElectionData {
  public abstract String getElectionName();

  public abstract String getElectionDate();

  public abstract String getRegion();

  public abstract String getUrl();

  public static Builder builder() { return new AutoValue_ElectionData.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionData build();
    public abstract Builder setElectionName(String electionName);
    public abstract Builder setElectionDate(String electionDate);
    public abstract Builder setRegion(String region);
    public abstract Builder setUrl(String url);

  }
}
