/*
 * Maps a JSON object with englishName, displayName and stateId strings to an ElectionStateListItem
 * and back. read walks the object's keys in any order, fills three locals and builds the item once
 * the object closes. write emits the three keys in a fixed order from any SectionInfo2. One String
 * adapter, fetched from Gson on first use, serves all three fields in both directions.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class ElectionStateListItem extends ElectionStateListItemImpl {

    ElectionStateListItem(String englishName, String displayName, String stateId ) {
        super(englishName, displayName, stateId );
    }

    /**
     * Typed on SectionInfo2, the element type of ElectionStateList's list, though read always
     * returns the concrete ElectionStateListItem.
     */
    static final class ElectionStateListItemTypeAdapter extends TypeAdapter<SectionInfo2> {
        private final Gson gson;
        /**
         * This one cache serves every string field; whichever field is read or written first fills
         * it, and the rest reuse it.
         */
        private volatile TypeAdapter<String> stringAdapter;

        ElectionStateListItemTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SectionInfo2 read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A JSON null in place of the object gives a null item, not one with null fields.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String englishName = null;
            String displayName = null;
            String stateId = null;
            while (in.hasNext()) {
               String _name = in.nextName();
                // Null-valued keys are consumed and skipped, leaving the field null; e.g.
                // {"stateId":null,"displayName":"X"} yields stateId null and displayName "X".
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "englishName":
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        englishName = (String) stringAdapter.read(in);
                        break;
                    case "displayName":
                        // Reads the same cache field as the englishName case, so whichever key
                        // comes first triggers the single lookup.
                        TypeAdapter stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        displayName = (String) stringAdapter2.read(in);
                        break;
                    case "stateId":
                        TypeAdapter stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        stateId = (String) stringAdapter3.read(in);
                        break;
                    default:
                        // Unknown keys are skipped along with their whole value, nested content
                        // included.
                        in.skipValue();
                }
            }
            in.endObject();
            // Absent keys stay null, since no field is required here; a repeated key keeps its
            // last value.
            return new ElectionStateListItem(englishName, displayName, stateId);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, SectionInfo2 value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Every key is named even when its value is null; the writer's null setting decides
            // whether such a pair is kept.
            out.name("englishName");
            if (value.getEnglishName() == null) {
                out.nullValue();
            }
            else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getEnglishName());
            }
            out.name("displayName");
            if (value.getDisplayName() == null) {
                out.nullValue();
            } else {
                // Reuses the cache that the englishName branch may already have filled.
                TypeAdapter stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter2.write(out, value.getDisplayName());
            }
            out.name("stateId");
            if (value.getStateId() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter3.write(out, value.getStateId());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(ElectionStateListItem)".
            return (new StringBuilder("TypeAdapter(")).append("ElectionStateListItem").append(")").toString();
        }
    }
}
