/*
 * Gson model for a header plus a list of SectionInfo2 entries. createAdapter registers the
 * SectionInfo2 adapter for list items on a fresh GsonBuilder and hands the resulting Gson to
 * ElectionStateList's type adapter, so list elements are read with that nested adapter.
 */
package app.election;

import com.fentatro.dorlavia.entity.response.ListItemTypeAdapter;

import java.util.List;

public abstract class SectionListResponse {
    public static com.google.gson.TypeAdapter<SectionListResponse> createAdapter(com.google.gson.Gson gson) {
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        ListItemTypeAdapter.registerTypeAdapter(gsonBuilder, SectionInfo2.class, SectionInfo2.createAdapter(gson));
        return new ElectionStateList.ElectionStateListTypeAdapter(gsonBuilder.create());
    }

    @com.google.gson.annotations.SerializedName("header")
    public abstract String getHeader();

    @com.google.gson.annotations.SerializedName("list")
    public abstract List<SectionInfo2> getList();
}
