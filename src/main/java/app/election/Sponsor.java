/*
 * Maps a sponsor object with deepLink, name, logo and title strings to a Sponsor and back. read
 * takes keys in any order, drops null-valued and unknown keys, and builds the Sponsor once the
 * object ends. write takes any ElectionSponsor and always names the four keys in one fixed order,
 * so written output reads back with the same values. A single String adapter, looked up from Gson
 * only when first needed, serves every field in both directions.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class Sponsor extends SponsorValue {
    /**
     * Argument order is deepLink, name, logo, title, the same order in which read passes its
     * locals.
     */
    Sponsor(String deepLink, String name, String logo, String title) {
        super(deepLink, name, logo, title);
    }

    /**
     * Declared for ElectionSponsor, while read always returns the concrete Sponsor.
     */
    static final class SponsorTypeAdapter extends TypeAdapter< ElectionSponsor> {
        private final Gson gson;

        /**
         * Null until first use, then shared by all four fields; it is volatile so a value stored
         * by one thread is seen by the others.
         */
        private volatile TypeAdapter<String> stringAdapter;

        SponsorTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public  ElectionSponsor read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A JSON null sponsor reads as null.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String deepLink = null;
            String name = null;
            String logo = null;
            String title = null;
            while (in.hasNext()) {
               String _name = in.nextName();
                // Null-valued keys are consumed and skipped, leaving the local null; e.g.
                // {"name":null,"logo":"l"} gives name null and logo "l".
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "deepLink":
                        // The local copy keeps the check and the call on one value; racing first
                        // calls may each fetch the adapter, and each uses its own.
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        deepLink = (String) stringAdapter.read(in);
                        break;
                    // Matches the JSON key "name"; _name holds the key text being compared.
                    case "name":
                        TypeAdapter stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        name = (String) stringAdapter2.read(in);
                        break;
                    case "logo":
                        TypeAdapter stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        logo = (String) stringAdapter3.read(in);
                        break;
                    case "title":
                        TypeAdapter stringAdapter4 = this.stringAdapter;
                        if (stringAdapter4 == null) {
                            stringAdapter4 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        title = (String) stringAdapter4.read(in);
                        break;
                    default:
                        // Unknown keys are skipped whole, so the loop resumes at the next key.
                        in.skipValue();
                }
            }
            in.endObject();
            // Absent keys give null fields, and a repeated key keeps its last value.
            return new Sponsor(deepLink, name, logo, title);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, ElectionSponsor value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Keys are always written; nulls become JSON null, which a writer without
            // serializeNulls leaves out along with the name.
            out.name("deepLink");
            if (value.getDeepLink() == null) {
                out.nullValue();
            }
            else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getDeepLink());
            }
            out.name("name");
            if (value.getName() == null) {
                out.nullValue();
            }
            else {
                TypeAdapter stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter2.write(out, value.getName());
            }
            out.name("logo");
            if (value.getLogo() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter3.write(out, value.getLogo());
            }
            out.name("title");
            if (value.getTitle() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter4 = this.stringAdapter;
                if (stringAdapter4 == null) {
                    stringAdapter4 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter4.write(out, value.getTitle());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(Sponsor)".
            return (new StringBuilder("TypeAdapter(")).append("Sponsor").append(")").toString();
        }
    }
}
