/*
 * Parses one city entry from a JSON object into its names, its local state name and an optional
 * localized name picked by the numeric id given at construction. getDisplayName prefers that
 * localized name and falls back to cityName. The sort index is not read from JSON;
 * AlphabetCityData sets it after parsing.
 */
package com.ixvevel.np.data.model.others;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LocalCityItem implements IJsonModel {

    private String cityName, stateName, localCityId, stateNameLocal;
    private int sortIndex;
    /**
     * The decimal text of this id is the JSON key searched for the localized name;
     * AlphabetCityData passes its sourceId here.
     */
    private final int localId;

    public LocalCityItem(int localId) {
        this.localId = localId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateNameLocal() {
        return stateNameLocal;
    }

    public String getDisplayName() {
        // Example with localId 3: {"cityName":"X","3":"Y"} gives Y. Without a "3" key, or with an
        // empty value under it, the result is X, which is itself null when cityName was absent.
        if (!TextUtils.isEmpty(localCityId)) {
            return localCityId;
        } else
            return cityName;
    }

    @Override
    public LocalCityItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("cityName".equals(name)) {
                cityName = reader.nextString();
            } else if ("stateNameLocal".equals(name)) {
                stateNameLocal = reader.nextString();
            } else if (("" + localId).equalsIgnoreCase(name)) {
                // the localized city name is keyed by the numeric local id
                localCityId = reader.nextString();
            } else if ("stateName".equals(name)) {
                stateName = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return this;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
