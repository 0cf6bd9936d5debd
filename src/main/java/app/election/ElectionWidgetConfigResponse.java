/*
 * Converts the top-level widget response between JSON and ElectionWidgetConfigResponse objects:
 * sponsor, footer, header, a type string and the electionWidget settings. The nested adapter does
 * not parse the nested objects itself. For each key it asks the Gson it was given for the adapter
 * of that field's type, caches it in a volatile field on first use and delegates to it. read
 * accepts keys in any order and builds the result once the object closes; write emits all five
 * keys in a fixed order from any ElectionResponse.
 */
package app.election;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

final class ElectionWidgetConfigResponse extends ElectionWidgetConfigResponseValue {
    ElectionWidgetConfigResponse(ElectionSponsor sponsor, ElectionFooter footer, ElectionHeader header, String type, ElectionWidgetConfig electionWidget) {
        super(sponsor, footer, header, type, electionWidget);
    }

    /**
     * Declared for ElectionResponse, while read always returns the concrete
     * ElectionWidgetConfigResponse.
     */
    static final class ElectionWidgetConfigResponseTypeAdapter extends TypeAdapter<ElectionResponse> {
        /**
         * Must resolve adapters for ElectionSponsor, ElectionFooter, ElectionHeader,
         * ElectionWidgetConfig and String. Each lookup happens only when the first key of that
         * kind is met.
         */
        private final Gson gson;
        /**
         * One cache per field type; each is null until first needed and is then shared by read and
         * write.
         */
        private volatile TypeAdapter< ElectionSponsor> sponsorAdapter;
        private volatile TypeAdapter< ElectionFooter> footerAdapter;
        private volatile TypeAdapter< ElectionHeader> headerAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter< ElectionWidgetConfig> widgetAdapter;

        ElectionWidgetConfigResponseTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public ElectionResponse read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            // A JSON null for the whole response gives null.
            if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            ElectionSponsor sponsor = null;
            ElectionFooter footer = null;
            ElectionHeader header = null;
            String type = null;
            ElectionWidgetConfig electionWidget = null;
            while (in.hasNext()) {
                String _name = in.nextName();
                // Null-valued keys are skipped, so "footer": null leaves footer null exactly as if
                // the key were missing.
                if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "sponsor":

                        // The local copy of the volatile cache keeps the check and the call on one
                        // value; racing first calls at worst fetch the adapter twice.
                        TypeAdapter<ElectionSponsor> sponsorAdapter = this.sponsorAdapter;
                        if (sponsorAdapter == null) {
                            sponsorAdapter = this.sponsorAdapter = gson.getAdapter(ElectionSponsor.class);
                        }
                        sponsor = sponsorAdapter.read(in);

                        break;
                    case "footer":

                        TypeAdapter<ElectionFooter> footerAdapter = this.footerAdapter;
                        if (footerAdapter == null) {
                            footerAdapter = this.footerAdapter = gson.getAdapter( ElectionFooter.class);
                        }
                        footer = footerAdapter.read(in);

                        break;
                    case "header":

                        TypeAdapter<ElectionHeader> headerAdapter = this.headerAdapter;
                        if (headerAdapter == null) {
                            headerAdapter = this.headerAdapter = gson.getAdapter(ElectionHeader.class);
                        }
                        header = headerAdapter.read(in);

                        break;
                    case "type":

                        // This is a raw type, hence the cast on read and the unchecked suppression
                        // on the method.
                        TypeAdapter stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                        }
                        type = (String)stringAdapter.read(in);

                        break;
                    case "electionWidget":

                        // The nested settings object is parsed by a separate adapter; this one
                        // only passes along the reader, positioned at the value.
                        TypeAdapter<ElectionWidgetConfig> widgetAdapter = this.widgetAdapter;
                        if (widgetAdapter == null) {
                            widgetAdapter = this.widgetAdapter = gson.getAdapter(ElectionWidgetConfig.class);
                        }
                        electionWidget = widgetAdapter.read(in);

                        break;
                    default:
                        // Unknown keys are skipped whole, nested content included, so added fields
                        // do not break reading.
                        in.skipValue();
                }
            }
            in.endObject();
            // Any of the five arguments may be null when its key is absent; nothing is checked
            // here.
            return new ElectionWidgetConfigResponse(sponsor, footer, header, type, electionWidget);
        }

        @Override
        public void write(com.google.gson.stream.JsonWriter out, ElectionResponse value) throws java.io.IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            // All keys are written in this fixed order whatever their values; nulls go out as JSON
            // null, subject to the writer's null setting.
            out.name("sponsor");
            if (value.getSponsor() == null) {
                out.nullValue();
            } else {
                // The raw type lets the getter's value pass to write without a cast.
                TypeAdapter sponsorAdapter = this.sponsorAdapter;
                if (sponsorAdapter == null) {
                    sponsorAdapter = this.sponsorAdapter = gson.getAdapter(ElectionSponsor.class);
                }
                sponsorAdapter.write(out, value.getSponsor());
            }
            out.name("footer");
            if (value.getFooter() == null) {
                out.nullValue();
            } else {
                TypeAdapter footerAdapter = this.footerAdapter;
                if (footerAdapter == null) {
                    footerAdapter = this.footerAdapter = gson.getAdapter(ElectionFooter.class);
                }
                footerAdapter.write(out, value.getFooter());
            }
            out.name("header");
            if (value.getHeader() == null) {
                out.nullValue();
            } else {
                TypeAdapter headerAdapter = this.headerAdapter;
                if (headerAdapter == null) {
                    headerAdapter = this.headerAdapter = gson.getAdapter(ElectionHeader.class);
                }
                headerAdapter.write(out, value.getHeader());
            }
            out.name("type");
            if (value.getType() == null) {
                out.nullValue();
            } else {
                TypeAdapter stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
                }
                stringAdapter.write(out, value.getType());
            }
            out.name("electionWidget");
            if (value.getElectionWidget() == null) {
                out.nullValue();
            } else {
                TypeAdapter widgetAdapter = this.widgetAdapter;
                if (widgetAdapter == null) {
                    widgetAdapter = this.widgetAdapter = gson.getAdapter( ElectionWidgetConfig.class);
                }
                widgetAdapter.write(out, value.getElectionWidget());
            }
            out.endObject();
        }

        @Override
        public String toString() {
            // Yields the fixed text "TypeAdapter(ElectionWidgetConfigResponse)".
            return (new StringBuilder("TypeAdapter(")).append("ElectionWidgetConfigResponse").append(")").toString();
        }
    }
}
