/*
 * Declares the JSON shape of one party entry as six string properties mapped by @SerializedName,
 * and gives Gson an adapter for it through createAdapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ElectionParty {
    public ElectionParty() {
    }

    /**
     * Returns the nested adapter of ElectionListItemImpl2, built on the caller's Gson, which is
     * passed on unchanged.
     */
    public static TypeAdapter<ElectionParty> createAdapter(Gson gson) {
        return new ElectionListItemImpl2.ElectionListItemTypeAdapter(gson);
    }

    @SerializedName(
            value = "partyName"
    )
    public abstract String getPartyName();
    /**
     * Counts and seats are kept as strings, so any number parsing falls to whoever reads them.
     */
    @SerializedName(
            value = "currentCount"
    )
    public abstract String getCurrentCount();
    @SerializedName(
            value = "partyLogo"
    )
    public abstract String getPartyLogo();
    @SerializedName(
            value = "partyColor"
    )
    public abstract String getPartyColor();
    @SerializedName(
            value = "totalSeats"
    )
    public abstract String getTotalSeats();
    @SerializedName(
            value = "deepLink"
    )
    public abstract String getDeepLink();
}
