/*
 * Reads one city entry, keeping its display name from "city" and its id from "sid". Other keys are
 * skipped and null values leave a field null. WeatherCityList keys its map by the name read here.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class WeatherCityItem implements IJsonModel {
    private String city;
    private String cityId;

    public WeatherCityItem() {
    }

    @Override
    public WeatherCityItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("city".equals(name)) {
                this.city =reader.nextString();
            } else if("sid".equals(name)){
                this.cityId=reader.nextString();
            }
            else{
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }
}
