/*
 * Reads the "cityjson" array into a map from city name to WeatherCityItem that keeps the array's
 * order.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class WeatherCityList implements IJsonModel {
    private LinkedHashMap<String,WeatherCityItem> cities;

    public WeatherCityList() {
    }

    @Override
    public WeatherCityList parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if("cityjson".equals(name)){
                if(reader.peek()==JsonToken.BEGIN_ARRAY){
                    // The map is built separately and assigned whole, so cities stays null when
                    // "cityjson" is absent or is not an array, and becomes an empty map for an
                    // empty array. A repeated name replaces the earlier item but keeps its first
                    // position, and an entry without a name is stored under the null key.
                    LinkedHashMap<String,WeatherCityItem> citiesTmp=new LinkedHashMap<>();
                    reader.beginArray();
                    while(reader.hasNext()){
                        WeatherCityItem city=new WeatherCityItem().parse(reader);
                        if(city!=null){
                            citiesTmp.put(city.getCity(),city);
                        }
                    }
                    this.cities=citiesTmp;
                    reader.endArray();
                }else{
                    reader.skipValue();
                }
            }
            else{
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public LinkedHashMap<String, WeatherCityItem> getCities() {
        return cities;
    }
}
