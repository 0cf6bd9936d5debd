/*
 * Reads a flat JSON object of string settings into one model, and splits the feed value into its
 * first and third pipe-separated parts. The only way values are read is through parse, which fills
 * the fields in place and returns the same instance. A getter therefore gives null for any key
 * that was absent or null.
 */
package com.ixvevel.np.data.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class AbResponse implements IJsonModel {

    private String feedFirstPart;

    private String feedThirdPart;

    private String adVisible;

    private String defaultAdValue;

    private String outSideAppAdValue;

    private String showOnlyWhatsappShare;

    private String tokenToCashEnabled;

    public String getDefaultAdValue() {
        return defaultAdValue;
    }

    public String getFeedThirdPart() {
        return feedThirdPart;
    }

    public String getFeedFirstPart() {
        return feedFirstPart;
    }

    public String getOutSideAppAdValue() {
        return outSideAppAdValue;
    }

    public String getShowOnlyWhatsappShare() {
        return showOnlyWhatsappShare;
    }

    public String getTokenToCashEnabled() {
        return tokenToCashEnabled;
    }

    /**
     * Consumes exactly one object, from its opening brace to its closing brace, so a caller can
     * invoke it while positioned on a nested value. Key order does not matter, and a repeated key
     * overwrites the earlier value.
     */
    @Override
    public AbResponse parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            // A JSON null is skipped rather than read, because nextString would throw on it, and
            // the field keeps its previous value.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "feedResponse":
                    String feedResponse = reader.nextString();
                    // split takes a regex, so the pipe is escaped. For example "a|b|c" gives first
                    // "a" and third "c", and the middle part is dropped. Trailing empty parts are
                    // removed, so "a|b|" has only two parts and the third part is left null.
                    String[] feedResponseArray = feedResponse.split("\\|");
                    feedFirstPart = feedResponseArray.length > 0 ? feedResponseArray[0] : null;
                    feedThirdPart = feedResponseArray.length > 2 ? feedResponseArray[2] : null;
                    break;

                case "adVisible":
                    adVisible = reader.nextString();
                    break;

                case "defaultAdValue":
                    defaultAdValue = reader.nextString();
                    break;

                case "outSideAppAdValue":
                    outSideAppAdValue = reader.nextString();
                    break;

                case "showOnlyWhatsappShare":
                    showOnlyWhatsappShare = reader.nextString();
                    break;

                case "tokenToCashEnabled":
                    tokenToCashEnabled = reader.nextString();
                    break;
                // Unknown keys are skipped whole, including any nested objects or arrays, so added
                // fields do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }

        }
        reader.endObject();
        return this;
    }
}
