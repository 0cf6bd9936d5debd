/*
 * Parses one product object of six string fields: title, image, url, price, list price and
 * discount percentage. Everything stays as text, so prices and percentages are not converted to
 * numbers here and keep the form they had in the input.
 */
package com.ixvevel.np.data.model.adproduct;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class Product implements IJsonModel {

    private String title;

    private String image;

    private String url;

    private String price;

    private String listPrice;

    private String disPercentage;

    public String getListPrice() {
        return listPrice;
    }

    public String getDisPercentage() {
        return disPercentage;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    /**
     * ValmeRoData calls this once per array element and relies on it consuming exactly one object,
     * so that the next call starts on the following element.
     */
    @Override
    public Product parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Null values are skipped and the field stays null, so a getter can return null even
            // when its key was present.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("title".equals(name)) title = reader.nextString();
            else if ("image".equals(name))
                image = reader.nextString();
            else if ("url".equals(name))
                url = reader.nextString();
            else if ("price".equals(name))
                price = reader.nextString();
            else if ("listPrice".equals(name))
                listPrice = reader.nextString();
            else if ("disPercentage".equals(name))
                disPercentage = reader.nextString();

            else reader.skipValue();
        }

        reader.endObject();
        return this;
    }
}
