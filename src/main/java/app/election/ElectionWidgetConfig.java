/*
 * Describes widget settings, all as strings: data and state-list URLs, a refresh interval,
 * disclaimers and a reappear session. It supplies the adapter from ElectionDataImpl2, built on the
 * caller's Gson.
 */
package app.election;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ElectionWidgetConfig {
    public ElectionWidgetConfig() {
    }

    public static TypeAdapter<ElectionWidgetConfig> createAdapter(Gson gson) {
        return new ElectionDataImpl2.ElectionDataTypeAdapter(gson);
    }

    @SerializedName(
            value = "electionDataUrl"
    )
    public abstract String getElectionDataUrl();
    /**
     * Kept as a string, so turning it into a time span is up to the reader; no unit is fixed here.
     */
    @SerializedName(
            value = "refreshInterval"
    )
    public abstract String getRefreshInterval();
    @SerializedName(
            value = "stateListUrl"
    )
    public abstract String getStateListUrl();
    @SerializedName(
            value = "disclaimerText"
    )
    public abstract String getDisclaimerText();
    @SerializedName(
            value = "disclaimerSource"
    )
    public abstract String getDisclaimerSource();
    @SerializedName(
            value = "reappearSession"
    )
    public abstract String getReappearSession ();
}
