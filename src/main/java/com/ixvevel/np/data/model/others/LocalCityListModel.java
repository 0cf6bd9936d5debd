/*
 * Parses the full local city list. Each element of the data array is a group parsed by
 * AlphabetCityData, given its array position as index and the source id set earlier through
 * setSourceId. All cities go into one flat list in order, and each group's state map is merged
 * into a TreeMap, so getCityKeys returns the state keys sorted. An empty result ends parsing with
 * a NullPointerException.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import org.json.JSONException;

public class LocalCityListModel implements IJsonModel {

    private ArrayList<LocalCityItem> cities = new ArrayList<>();
    private TreeMap<String, ArrayList<LocalCityItem>> cityMap = new TreeMap<>();
    /**
     * Incremented after each group, so groups receive 0, 1, 2 in array order as their sort index.
     */
    private int alphabetCount = 0;
    /**
     * Must be set through setSourceId before parse; it stays 0 otherwise, and each city then looks
     * up the key "0".
     */
    private int sourceId;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("data".equals(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    AlphabetCityData alphabetCityData = new AlphabetCityData(alphabetCount, sourceId).parse(reader);
                    alphabetCount++;
                    cities.addAll(alphabetCityData.getCities());

                    // merge each group into the sorted map
                    LinkedHashMap<String, ArrayList<LocalCityItem>> alistMap = alphabetCityData.getCityMap();
                    for(String key: alistMap.keySet()){
                        ArrayList<LocalCityItem> list = alistMap.get(key);
                        // Example: group 0 maps S1 to [A], and group 1 maps S1 to [D] and S0 to
                        // [E]; the result is {S0: [E], S1: [A, D]}. The first group's list object
                        // is stored itself, so later addAll calls grow that same list.
                        if(cityMap.containsKey(key)){
                            cityMap.get(key).addAll(list);
                        }else{
                            cityMap.put(key,list);
                        }
                    }
                }

                // Runs once the array is exhausted and before endArray. An empty data array, or
                // groups with no cities, throw here; a missing or null data key never reaches this
                // check.
                if(cities.size()==0){
                    throw new NullPointerException("Local City List Empty");
                }

                reader.endArray();
            } else
                reader.skipValue();
        }
        reader.endObject();
        return this;
    }

    public ArrayList<LocalCityItem> getCities() {
        return cities;
    }

    public TreeMap<String, ArrayList<LocalCityItem>> getCityMap() {
        return cityMap;
    }

    /**
     * Builds a new list, so changing it leaves the map untouched. Keys come out in the TreeMap's
     * ascending String order.
     */
    public ArrayList<String> getCityKeys(){
        ArrayList<String> keys = new ArrayList<>();
        keys.addAll(cityMap.keySet());
        return keys;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
