/*
 * Groups the election widget's config, footer button data, header button and sponsor into one
 * immutable value, built through its builder.
 */
package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ElectionWidgetModel2 {
  @Nullable
  public abstract ElectionConfigModel getConfig();

  @Nullable
  public abstract ElectionData getElectionData();

  @Nullable
  public abstract ButtonData getHeader();

  @Nullable
  public abstract SponsorData getSponsor();

  public static Builder builder() { return new AutoValue_ElectionWidgetModel2.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionWidgetModel2 build();
    public abstract Builder setConfig(ElectionConfigModel config);
    public abstract Builder setElectionData(ElectionData data);
    public abstract Builder setHeader(@Nullable ButtonData data);
    public abstract Builder setSponsor(@Nullable SponsorData data);
  }
}
