/*
 * Maps a header object of seven strings to a Header and back: icon texts, an English title name,
 * two deep links, an icon URL and a title. read walks keys in any order, drops null-valued and
 * unknown keys, and builds the Header once the object ends. write takes any ElectionHeader and
 * names all seven keys in a fixed order. A single String adapter, fetched lazily from Gson, is
 * shared by every field and by both methods.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class Header extends HeaderValue {
    /**
     * Argument order must match the seven locals that read passes in; all are strings, so swapping
     * two still compiles.
     */
    Header(String iconText, String englishIconText, String englishTitleName, String deepLink, String titleDeeplink, String iconUrl, String title) {
        super(iconText, englishIconText, englishTitleName, deepLink, titleDeeplink, iconUrl, title);
    }

    /**
     * Declared for ElectionHeader, while read always returns the concrete Header.
     */
    static final class HeaderTypeAdapter extends TypeAdapter<ElectionHeader> {
        private final Gson gson;

        /**
         * The one cache for all seven string fields. It is volatile so a thread sees an adapter
         * another thread stored, and it is null only until the first string is handled.
         */
        private volatile TypeAdapter<String> stringAdapter;

        HeaderTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public ElectionHeader read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A JSON null header becomes null, not an object with empty fields.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String iconText = null;
            String englishIconText = null;
            String englishTitleName = null;
            String deepLink = null;
            String titleDeeplink = null;
            String iconUrl = null;
            String title = null;
            while (in.hasNext()) {
               String _name = in.nextName();
                // A key with a JSON null value is consumed and skipped, so its local stays null;
                // e.g. {"title":null,"iconUrl":"u"} gives title null and iconUrl "u".
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "iconText":
                        // Reads the cache into a local so the null check and the use agree. If two
                        // threads race the first lookup, both fetch, and each uses its own result.
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        iconText = (String) stringAdapter.read(in);
                        break;
                    case "englishIconText":
                        TypeAdapter stringAdapter2 = this.stringAdapter;
                        if (stringAdapter2 == null) {
                            stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        englishIconText = (String) stringAdapter2.read(in);
                        break;
                    case "englishTitleName":
                        TypeAdapter stringAdapter3 = this.stringAdapter;
                        if (stringAdapter3 == null) {
                            stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        englishTitleName = (String) stringAdapter3.read(in);
                        break;
                    // "deepLink" and "titleDeeplink" are separate keys; the switch compares
                    // strings exactly, including case.
                    case "deepLink":
                        TypeAdapter stringAdapter4 = this.stringAdapter;
                        if (stringAdapter4 == null) {
                            stringAdapter4 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        deepLink = (String) stringAdapter4.read(in);
                        break;
                    case "titleDeeplink":
                        TypeAdapter stringAdapter5 = this.stringAdapter;
                        if (stringAdapter5 == null) {
                            stringAdapter5 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        titleDeeplink = (String) stringAdapter5.read(in);
                        break;
                    case "iconUrl":
                        TypeAdapter stringAdapter6 = this.stringAdapter;
                        if (stringAdapter6 == null) {
                            stringAdapter6 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        iconUrl = (String) stringAdapter6.read(in);
                        break;
                    case "title":
                        TypeAdapter stringAdapter7 = this.stringAdapter;
                        if (stringAdapter7 == null) {
                            stringAdapter7 = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        title = (String) stringAdapter7.read(in);
                        break;
                    default:
                        // Unknown keys are skipped with their whole value, nested structures
                        // included.
                        in.skipValue();
                }
            }
            in.endObject();
            // Absent keys leave their fields null, since no field is required; a repeated key
            // keeps its last value.
            return new Header(iconText, englishIconText, englishTitleName, deepLink, titleDeeplink, iconUrl, title);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, ElectionHeader value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Every key is written even when its value is null; the writer's serializeNulls
            // setting decides whether such pairs stay in the output.
            out.name("iconText");
            if (value.getIconText() == null) {
                out.nullValue();
            }
            else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getIconText());
            }

                out.name("englishIconText");
                if (value.getEnglishIconText() == null) {
                    out.nullValue();
                }
                else {
                    TypeAdapter stringAdapter2 = this.stringAdapter;
                    if (stringAdapter2 == null) {
                        stringAdapter2 = this.stringAdapter = gson.getAdapter(String.class);
                    }
                    stringAdapter2.write(out, value.getEnglishIconText());
                }

            out.name("englishTitleName");
            if (value.getEnglishTitleName() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter3 = this.stringAdapter;
                if (stringAdapter3 == null) {
                    stringAdapter3 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter3.write(out, value.getEnglishTitleName());
            }
            out.name("deepLink");
            if (value.getDeepLink() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter4 = this.stringAdapter;
                if (stringAdapter4 == null) {
                    stringAdapter4 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter4.write(out, value.getDeepLink());
            }
            // Written under "titleDeeplink", the same key read expects, so written output reads
            // back to the same values.
            out.name("titleDeeplink");
            if (value.getTitleDeeplink() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter5 = this.stringAdapter;
                if (stringAdapter5 == null) {
                    stringAdapter5 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter5.write(out, value.getTitleDeeplink());
            }
            out.name("iconUrl");
            if (value.getIconUrl() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter6 = this.stringAdapter;
                if (stringAdapter6 == null) {
                    stringAdapter6 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter6.write(out, value.getIconUrl());
            }
            out.name("title");
            if (value.getTitle() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter7 = this.stringAdapter;
                if (stringAdapter7 == null) {
                    stringAdapter7 = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter7.write(out, value.getTitle());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(Header)".
            return (new StringBuilder("TypeAdapter(")).append("Header").append(")").toString();
        }
    }
}
