package app.election;

import annotation.JsonField;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ElectionParty {
    public ElectionParty() {
    }

    /**
     * Each call returns a new adapter tied to the passed gson.
     */
    public static TypeAdapter<ElectionParty> createAdapter(Gson gson) {
        return new ElectionListItemImpl2.ElectionListItemTypeAdapter(gson);
    }

    @JsonField(
            value = "partyName"
    )
    public abstract String getPartyName();
    /**
     * Counts are strings here. "currentCount" and "totalSeats" must be parsed before any
     * arithmetic, and that parse can fail on non-numeric text.
     */
    @JsonField(
            value = "currentCount"
    )
    public abstract String getCurrentCount();
    @JsonField(
            value = "partyLogo"
    )
    public abstract String getPartyLogo();
    @JsonField(
            value = "partyColor"
    )
    public abstract String getPartyColor();
    @JsonField(
            value = "totalSeats"
    )
    public abstract String getTotalSeats();
    @JsonField(
            value = "deepLink"
    )
    public abstract String getDeepLink();
}
