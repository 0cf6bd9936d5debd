/*
 * Reads and writes a JSON object with a "header" string and a "list" array of SectionInfo2
 * entries, and builds an ElectionStateList from what it reads. The nested adapter streams the
 * object key by key. It looks up Gson's String and List<SectionInfo2> adapters only when first
 * needed and caches them in volatile fields that read and write share. Writing goes the other way
 * from any SectionListResponse and always emits both keys in the same order.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ElectionStateList extends ElectionStateListImpl {
    ElectionStateList(String header, List<SectionInfo2> list) {
        super(header, list);
    }

    static final class ElectionStateListTypeAdapter extends TypeAdapter<SectionListResponse> {
        private final Gson gson;
        /**
         * Filled lazily on first use by either method; null means it has not been looked up yet.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Built from a parameterized token so the element type SectionInfo2 reaches Gson; a raw
         * List.class would drop it.
         */
        private volatile TypeAdapter<List<SectionInfo2>> listAdapter;

        ElectionStateListTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public SectionListResponse read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A top-level JSON null yields a null result, not an object with empty fields.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String header = null;
            List<SectionInfo2> list = null;
            while (in.hasNext()) {
               String _name = in.nextName();
                // A key whose value is JSON null is consumed and skipped, so that field stays null
                // as if the key were absent.
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "header":

                        // Copies the volatile field into a local so the check and the use see one
                        // value. If two threads race here, both may look the adapter up, and each
                        // call uses the one it fetched.
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        header = (String) stringAdapter.read(in);

                        break;
                    case "list":

                        TypeAdapter listAdapter = this.listAdapter;
                        if (listAdapter == null) {
                            listAdapter = this.listAdapter = (TypeAdapter<List<SectionInfo2>>) gson.getAdapter(TypeToken.getParameterized(List.class, SectionInfo2.class));
                        }
                        // If "list" appears twice, the later value overwrites the earlier one.
                        list = (List<SectionInfo2>) listAdapter.read(in);

                        break;
                    default:
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // extra fields do not break parsing.
                        in.skipValue();
                }
            }
            in.endObject();
            // Missing keys leave header or list null, and the constructor receives them as they
            // are.
            return new ElectionStateList(header, list);
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public void write(com.google.gson.stream.JsonWriter out, SectionListResponse value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // Both keys are written even when the value is null; the writer's serializeNulls
            // setting decides whether a null pair stays in the output.
            out.name("header");
            if (value.getHeader() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getHeader());
            }
            out.name("list");
            if (value.getList() == null) {
                out.nullValue();
            } else {
                TypeAdapter listAdapter = this.listAdapter;
                if (listAdapter == null) {
                    listAdapter = this.listAdapter = (TypeAdapter<List<SectionInfo2>>) gson.getAdapter(TypeToken.getParameterized(List.class, SectionInfo2.class));
                }
                listAdapter.write(out, value.getList());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(ElectionStateList)".
            return (new StringBuilder("TypeAdapter(")).append("ElectionStateList").append(")").toString();
        }
    }
}
