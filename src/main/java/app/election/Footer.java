/*
 * Maps a footer object with buttonText, englishButtonText and deepLink strings to a Footer and
 * back. read takes keys in any order, skips null-valued and unknown keys, and builds the Footer
 * after the object closes. write takes any ElectionFooter and always names the three keys in one
 * fixed order. One String adapter, fetched from Gson on first use, serves every field in both
 * directions.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class Footer extends FooterValue {
    Footer(String buttonText, String englishButtonText, String deepLink) {
        super(buttonText, englishButtonText, deepLink);
    }

    /**
     * Typed on ElectionFooter, while read always produces the concrete Footer.
     */
    static final class FooterTypeAdapter extends TypeAdapter< ElectionFooter> {
        private final Gson gson;

        /**
         * Null until the first string is read or written; after that every field reuses it.
         */
        private volatile TypeAdapter<String> stringAdapter;

        FooterTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public  ElectionFooter read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A JSON null footer reads as null, not as a Footer with empty fields.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String buttonText = null;
            String englishButtonText = null;
            String deepLink = null;
            while (in.hasNext()) {
               String _name = in.nextName();
                // Null-valued keys are consumed and skipped; e.g.
                // {"buttonText":null,"deepLink":"d"} yields buttonText null and deepLink "d".
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "buttonText":
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        buttonText = (String) stringAdapter.read(in);
                        break;
                    case "englishButtonText":
                        // Uses the same cache as the first case; a repeated key overwrites its
                        // earlier value.
                        TypeAdapter stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        englishButtonText = (String) stringAdapter2.read(in);
                        break;
                    case "deepLink":
                        TypeAdapter stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        deepLink = (String) stringAdapter3.read(in);
                        break;
                    default:
                        // Unknown keys are skipped whole, so the reader stays positioned on the
                        // next key.
                        in.skipValue();
                }
            }
            in.endObject();
            // Missing keys reach the constructor as null.
            return new Footer(buttonText, englishButtonText, deepLink);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out,  ElectionFooter value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Key names are always written; a null value goes out as JSON null and may be dropped
            // by a writer not set to serialize nulls.
            out.name("buttonText");
            if (value.getButtonText() == null) {
                out.nullValue();
            }
            else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getButtonText());
            }
            out.name("englishButtonText");
            if (value.getEnglishButtonText() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter2 = this.stringAdapter;
                if (stringAdapter2 == null) {
                    stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter2.write(out, value.getEnglishButtonText());
            }
            out.name("deepLink");
            if (value.getDeepLink() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter3.write(out, value.getDeepLink());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(Footer)".
            return (new StringBuilder("TypeAdapter(")).append("Footer").append(")").toString();
        }
    }
}
