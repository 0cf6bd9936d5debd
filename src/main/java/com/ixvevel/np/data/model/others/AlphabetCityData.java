/*
 * Parses one group of cities from a JSON object holding a cities array. It builds a flat list in
 * array order and a map from each city's local state name to the cities in that state. Every city
 * is parsed with the sourceId given at construction and stamped with the group's cityId as its
 * sort index. LocalCityListModel creates one instance per element of its data array and merges
 * both collections.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class AlphabetCityData implements IJsonModel {

    private ArrayList<LocalCityItem> cities = new ArrayList<>();
    /**
     * Copied into each city's sort index. LocalCityListModel passes this group's position in its
     * data array.
     */
    private final int cityId;
    private int sourceId;
    private String key;
    private LinkedHashMap<String, ArrayList<LocalCityItem>> cityMap = new LinkedHashMap<>();


    public AlphabetCityData(int cityId, int sourceId) {
        this.cityId = cityId;
        this.sourceId = sourceId;
    }

    public ArrayList<LocalCityItem> getCities() {
        return cities;
    }

    public LinkedHashMap<String, ArrayList<LocalCityItem>> getCityMap() {
        return cityMap;
    }

    @Override
    public AlphabetCityData parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else if ("key".equals(name)) {
                key = reader.nextString();
            } else if ("cities".equals(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    LocalCityItem localCityItem = new LocalCityItem(sourceId).parse(reader);
                    localCityItem.setSortIndex(cityId);
                    cities.add(localCityItem);

                    // group cities by their local state name
                    ArrayList<LocalCityItem> list = cityMap.get(localCityItem.getStateNameLocal());

                    // Example: cities A and C in state S1 and B in S2, in that order, give {S1:
                    // [A, C], S2: [B]}. Keys stay in first-seen order because the map is a
                    // LinkedHashMap.
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    list.add(localCityItem);

                    // put is repeated even when the list already exists; it changes the map only
                    // the first time, when the new list must be stored.
                    cityMap.put(localCityItem.getStateNameLocal(), list);
                }
                reader.endArray();
            } else
                reader.skipValue();
        }
        reader.endObject();

        return this;
    }
}
