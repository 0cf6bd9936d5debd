package app.election;

public abstract class SectionInfo2 {
    /**
     * Parsing is done by an ElectionStateListItemTypeAdapter built from the Gson passed in.
     */
    public static com.google.gson.TypeAdapter<SectionInfo2> createAdapter(com.google.gson.Gson gson) {
        return new ElectionStateListItem.ElectionStateListItemTypeAdapter(gson);
    }

    @json.JsonField("stateId")
    public abstract String getStateId();

    @json.JsonField("englishName")
    public abstract String getEnglishName();

    @json.JsonField("displayName")
    public abstract String getDisplayName();

}
