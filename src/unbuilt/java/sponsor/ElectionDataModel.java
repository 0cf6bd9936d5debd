package sponsor;

import com.google.auto.value.AutoValue;

import java.util.List;

/**
 * No property is marked nullable, so the generated builder rejects null in every setter. build
 * fails if any of the five is left unset.
 */
@AutoValue
public abstract class ElectionDataModel {

  public abstract String getName();

  public abstract List<CandidateModel> getCandidates();

  public abstract String getDistrict();

  public abstract String getState();

  public abstract String getYear();

  public static Builder builder() { return new AutoValue_ElectionDataModel.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionDataModel build();
    public abstract Builder setName(String name);
    public abstract Builder setCandidates(List<CandidateModel> candidates);
    public abstract Builder setDistrict(String district);
    public abstract Builder setState(String state);
    public abstract Builder setYear(String year);
  }
}
