package app.election;

import annotation.JsonField;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ElectionWidgetConfig {
    public ElectionWidgetConfig() {
    }

    /**
     * Each call returns a new adapter bound to the passed gson.
     */
    public static TypeAdapter<ElectionWidgetConfig> createAdapter(Gson gson) {
        return new ElectionDataImpl2.ElectionDataTypeAdapter(gson);
    }

    @JsonField(
            value = "electionDataUrl"
    )
    public abstract String getElectionDataUrl();
    /**
     * Held as a String like the rest. Any numeric use of this or "reappearSession" needs parsing
     * by the caller.
     */
    @JsonField(
            value = "refreshInterval"
    )
    public abstract String getRefreshInterval();
    @JsonField(
            value = "stateListUrl"
    )
    public abstract String getStateListUrl();
    @JsonField(
            value = "disclaimerText"
    )
    public abstract String getDisclaimerText();
    @JsonField(
            value = "disclaimerSource"
    )
    public abstract String getDisclaimerSource();
    @JsonField(
            value = "reappearSession"
    )
    public abstract String getReappearSession ();
}
