/*
 * Reads one city entry from a JSON object, including a localized name whose key is the number
 * given to the constructor; getDisplayName then prefers that localized name over cityName.
 */
package com.ixvevel.np.data.model.others;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PopularCityItem implements IJsonModel {

    private String cityName, stateName, localizedName, cityImageUrl, stateNameLocal;

    /**
     * Fixed per instance, so one object can only pick out the localized name for a single numeric
     * key.
     */
    private final int key;

    public PopularCityItem(int key) {
        this.key = key;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    /**
     * Returns cityName when localizedName is null or empty, and cityName may itself be null if the
     * entry lacked it.
     */
    public String getDisplayName() {
        return !TextUtils.isEmpty(localizedName) ? localizedName : cityName;
    }

    @Override
    public PopularCityItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "stateName":
                    stateName = reader.nextString();
                    break;
                case "cityImageUrl":
                    cityImageUrl = reader.nextString();
                    break;
                case "cityName":
                    cityName = reader.nextString();
                    break;
                case "stateNameLocal":
                    stateNameLocal = reader.nextString();
                    break;
                default:
                    // The localized city name is stored under the numeric key
                    if (("" + key).equalsIgnoreCase(name)) {
                        localizedName = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                    break;
            }
        }
        reader.endObject();
        return this;
    }


}
