/*
 * Gson model for an election state entry, with abstract getters mapped to the JSON keys stateId,
 * englishName and displayName; createAdapter supplies ElectionStateListItem's type adapter.
 */
package app.election;

public abstract class SectionInfo2 {
    public static com.google.gson.TypeAdapter<SectionInfo2> createAdapter(com.google.gson.Gson gson) {
        return new ElectionStateListItem.ElectionStateListItemTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("stateId")
    public abstract String getStateId();

    @com.google.gson.annotations.SerializedName("englishName")
    public abstract String getEnglishName();

    @com.google.gson.annotations.SerializedName("displayName")
    public abstract String getDisplayName();

}
