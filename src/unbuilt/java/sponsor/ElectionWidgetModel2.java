package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * Every property is nullable, so build succeeds with any of them unset. Readers must null-check
 * each getter, including the sponsor data.
 */
@AutoValue
public abstract class ElectionWidgetModel2 {
  @Nullable
  public abstract ElectionConfigModel getElectionConfig();

  @Nullable
  public abstract ElectionData getElectionData();

  @Nullable
  public abstract ButtonData getButtonData();

  @Nullable
  public abstract SponsorViewData getSponsorData();

  public static Builder builder() { return new AutoValue_ElectionWidgetModel2.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionWidgetModel2 build();
    public abstract Builder setElectionConfig(ElectionConfigModel config);
    public abstract Builder setElectionData(ElectionData data);
    public abstract Builder setButtonData(@Nullable ButtonData data);
    public abstract Builder setSponsorData(@Nullable SponsorViewData data);
  }
}
