/*
 * Reads the two light-theme icon strings from a JSON object, leaving either null when its key is
 * missing or null and skipping any other key.
 */
package com.ixvevel.np.data.model.bottomnav;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class BottomBarSectionIconResponseData implements IJsonModel {
    private   String lightSelectedIcon;
    private   String lightDeselectIcon;


    public BottomBarSectionIconResponseData() {
    }




    @Override
    public IJsonModel parse(JsonReader jp) throws IOException, ParseException {
        jp.beginObject();
        String name;
        while (jp.hasNext()) {
            name = jp.nextName();
            if (jp.peek() == JsonToken.NULL) {
                jp.skipValue();
                continue;
            }



            // Keys are matched case-sensitively, so "LightSelected" would be skipped.
            if ("lightSelected".equals(name)) {
                this.lightSelectedIcon = jp.nextString();
                continue;
            }

            if ("lightDeselect".equals(name)) {
                this.lightDeselectIcon = jp.nextString();
                continue;
            }



            // Unknown values, including nested objects, are consumed whole so the reader stays on
            // the next key.
            jp.skipValue();
        }
        jp.endObject();


        return this;
    }

    public String getLightDeselectIcon() {
        return lightDeselectIcon;
    }

    public String getLightSelectedIcon() {
        return lightSelectedIcon;
    }




}
