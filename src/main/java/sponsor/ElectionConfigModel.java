package sponsor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * The election widget's config, copied from the response unchanged: the urls of the state list
 * and of a state's results, the poll interval in seconds and the number of launches that the
 * widget stays hidden after a dismiss. The numbers stay strings; the presenter parses them.
 */
@AutoValue
public abstract class ElectionConfigModel {
  @Nullable
  public abstract String getWidgetId();

  public abstract String getStateListUrl();

  public abstract String getElectionDataUrl();

  public abstract String getRefreshInterval();

  public abstract String getReappearSession();

  public abstract String getDisclaimerText();

  public abstract String getDisclaimerSource();

  public static Builder builder() { return new AutoValue_ElectionConfigModel.Builder(); }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract ElectionConfigModel build();
    public abstract Builder setWidgetId(@Nullable String widgetId);
    public abstract Builder setStateListUrl(String stateListUrl);
    public abstract Builder setElectionDataUrl(String electionDataUrl);
    public abstract Builder setRefreshInterval(String refreshInterval);
    public abstract Builder setReappearSession(String reappearSession);
    public abstract Builder setDisclaimerText(String disclaimerText);
    public abstract Builder setDisclaimerSource(String disclaimerSource);
  }
}
