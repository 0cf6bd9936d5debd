/*
 * Immutable value holder for the election widget config: a disclaimer source and text, a refresh
 * interval, a reappear-session value, and URLs for the state list and election data. All six are
 * strings and none may be null. Equality, hashing and the string form therefore use every field
 * without null checks.
 */
package app.election;

import com.google.gson.annotations.SerializedName;

/**
 * Value implementation of the election widget config.
 */
abstract class ElectionDataImpl extends ElectionWidgetConfig {
  /**
   * Null checks run in parameter order and stop at the first null. If both refreshInterval and
   * stateListUrl are null, the message is Null refreshInterval.
   */
  ElectionDataImpl(
    String disclaimerSource,
    String refreshInterval,
    String reappearSession,
    String disclaimerText,
    String stateListUrl,
    String electionDataUrl) {
    if (disclaimerSource == null) {
      throw new NullPointerException("Null disclaimerSource");
    }
    this.disclaimerSource = disclaimerSource;
    if (refreshInterval == null) {
      throw new NullPointerException("Null refreshInterval");
    }
    this.refreshInterval = refreshInterval;
    if (reappearSession == null) {
      throw new NullPointerException("Null reappearSession");
    }
    this.reappearSession = reappearSession;
    if (disclaimerText == null) {
      throw new NullPointerException("Null disclaimerText");
    }
    this.disclaimerText = disclaimerText;
    if (stateListUrl == null) {
      throw new NullPointerException("Null stateListUrl");
    }
    this.stateListUrl = stateListUrl;
    if (electionDataUrl == null) {
      throw new NullPointerException("Null electionDataUrl");
    }
    this.electionDataUrl = electionDataUrl;
  }
  @SerializedName("disclaimerSource") @Override public String getDisclaimerSource() {
    return disclaimerSource;
  }
  /**
   * Returned exactly as given; nothing here parses it, so any numeric meaning is left to the
   * caller.
   */
  @SerializedName("refreshInterval") @Override public String getRefreshInterval() {
    return refreshInterval;
  }
  @SerializedName("reappearSession") @Override public String getReappearSession() {
    return reappearSession;
  }
  @SerializedName("disclaimerText") @Override public String getDisclaimerText() {
    return disclaimerText;
  }
  @SerializedName("stateListUrl") @Override public String getStateListUrl() {
    return stateListUrl;
  }
  @SerializedName("electionDataUrl") @Override public String getElectionDataUrl() {
    return electionDataUrl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ElectionWidgetConfig and compares through its getters, so another implementation
    // with equal strings is equal. A null getter value on the other side yields false rather than
    // an exception.
    if (o instanceof ElectionWidgetConfig) {
      ElectionWidgetConfig that = (ElectionWidgetConfig) o;
      return (this.disclaimerSource.equals(that.getDisclaimerSource()))
        && (this.refreshInterval.equals(that.getRefreshInterval()))
        && (this.reappearSession.equals(that.getReappearSession()))
        && (this.disclaimerText.equals(that.getDisclaimerText()))
        && (this.stateListUrl.equals(that.getStateListUrl()))
        && (this.electionDataUrl.equals(that.getElectionDataUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each of the six fields in declaration order multiplies by 1000003 and
    // XORs in that field's hash. Objects that are equal therefore hash equally.
    int h = 1;
    h *= 1000003;
    h ^= this.disclaimerSource.hashCode();
    h *= 1000003;
    h ^= this.refreshInterval.hashCode();
    h *= 1000003;
    h ^= this.reappearSession.hashCode();
    h *= 1000003;
    h ^= this.disclaimerText.hashCode();
    h *= 1000003;
    h ^= this.stateListUrl.hashCode();
    h *= 1000003;
    h ^= this.electionDataUrl.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // Prints every field in full, including the whole disclaimer text.
    return "ElectionData{"
        + "disclaimerSource=" + disclaimerSource + ", "
        + "refreshInterval=" + refreshInterval + ", "
        + "reappearSession=" + reappearSession + ", "
        + "disclaimerText=" + disclaimerText + ", "
        + "stateListUrl=" + stateListUrl + ", "
        + "electionDataUrl=" + electionDataUrl
        + "}";
  }

  private final String disclaimerSource;
  private final String refreshInterval;
  private final String reappearSession;
  private final String disclaimerText;
  private final String stateListUrl;
  private final String electionDataUrl;
}
