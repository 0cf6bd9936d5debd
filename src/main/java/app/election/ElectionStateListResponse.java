/*
 * Describes a response holding a list of ElectionParty entries plus two disclaimer strings, and
 * builds its Gson adapter.
 */
package app.election;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.fentatro.dorlavia.entity.response.ListItemTypeAdapter;

import java.util.List;

public abstract class ElectionStateListResponse {
    public ElectionStateListResponse() {
    }

    public static TypeAdapter<ElectionStateListResponse> createAdapter(Gson gson) {
        // A fresh builder starts with none of the caller's registrations. The caller's Gson
        // reaches only the ElectionParty adapter, and the nested list adapter gets the new Gson
        // built here.
        GsonBuilder gsonBuilder=new GsonBuilder();
        ListItemTypeAdapter.registerTypeAdapter(gsonBuilder, ElectionParty.class, ElectionParty.createAdapter(gson));
        return new ElectionDataListImpl2.ElectionDataListTypeAdapter(gsonBuilder.create());
    }

    @SerializedName(
            value = "list"
    )
    public abstract List<ElectionParty> getList();
    @SerializedName(
            value = "disclaimerSource"
    )
    public abstract String getDisclaimerSource();
    @SerializedName(
            value = "disclaimerText"
    )
    public abstract String getDisclaimerText();
}
