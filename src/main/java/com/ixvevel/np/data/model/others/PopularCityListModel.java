/*
 * Parses a JSON object whose "data" array holds city entries, building one PopularCityItem per
 * element with the key last passed to setItemKey. That key is 0 unless setItemKey is called before
 * parse, so it must be set first for the items to find their localized names.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class PopularCityListModel implements IJsonModel {

    private final ArrayList<PopularCityItem> items;

    private int itemKey;

    public PopularCityListModel() {
        items = new ArrayList<>();
    }

    public ArrayList<PopularCityItem> getItems() {
        return items;
    }

    @Override
    public PopularCityListModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // Clearing first lets an instance be reused; getItems returns this same list, so a caller
        // holding it sees its contents change.
        items.clear();
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("data".equals(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    final PopularCityItem cityItem = new PopularCityItem(itemKey).parse(reader);
                    items.add(cityItem);
                }
                reader.endArray();
                // An empty "data" array throws EmptyDataSetException. A missing or null "data" key
                // returns normally with no items.
                if (items.isEmpty()) {
                    // The throw comes before endObject, so the reader is left inside the outer
                    // object.
                    throw new EmptyDataSetException("Popular City List is Empty");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public void setItemKey(int key) {
        itemKey = key;
    }
}
