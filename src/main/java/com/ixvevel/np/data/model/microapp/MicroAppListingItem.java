/*
 * Reads one JSON object into six string fields describing an entry with an icon, a title, a title
 * colour, two deep links and a label, and exposes them through getters. parse fills the fields of
 * this same instance and returns it, so the getters only hold values after parse has run.
 */
package com.ixvevel.np.data.model.microapp;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class MicroAppListingItem implements IJsonModel {


    private String icon;
    private String title;
    private String deeplink;
    private String alternateDeeplink;
    private String titleColor;

    private String gaLabel;

    public String getAlternateDeeplink() {
        return alternateDeeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getGaLabel() {
        return gaLabel;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public MicroAppListingItem parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null is consumed and skipped, so the matching field keeps its previous value,
            // which is null on a fresh instance.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if ("icon".equals(name)) {
                icon = reader.nextString();
            } else if ("deeplink".equals(name)) {
                deeplink = reader.nextString();
            } else if ("alternateDeeplink".equals(name)) {
                alternateDeeplink = reader.nextString();
            } else if ("titleColor".equals(name)) {
                titleColor = reader.nextString();
            } else if ("title".equals(name)) {
                title = reader.nextString();
            } else if ("gaLabel".equals(name)) {
                gaLabel = reader.nextString();
            } else {
                // An unknown key has its whole value skipped, including any nested object or
                // array, so extra server fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();

        // Returns this instance, not a copy; a reused instance keeps values from earlier parses
        // for keys missing in the new object.
        return this;
    }
}
