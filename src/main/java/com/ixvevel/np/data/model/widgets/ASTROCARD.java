/*
 * Holds the items of an astrology card. parse consumes one JSON object and builds the list only
 * from an items array. It hands each element to ASTROCARDITEM, which consumes one object per call.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class ASTROCARD implements IJsonModel {
	/**
	 * Null when items is missing, null or not an array. A repeated items member replaces the
	 * earlier list.
	 */
	private ArrayList<ASTROCARDITEM> items;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("items".equals(name)) {
				if (reader.peek() == JsonToken.BEGIN_ARRAY) {
					reader.beginArray();
					ArrayList<ASTROCARDITEM> astroCardItems = new ArrayList<>();
					while (reader.hasNext()) {
						ASTROCARDITEM item = new ASTROCARDITEM()
								.parse(reader);
						if (item != null) {
							astroCardItems.add(item);
						}
					}
					items = astroCardItems;
					reader.endArray();
				} else {
					reader.skipValue();
				}
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;
	}

	public ArrayList<ASTROCARDITEM> getItems() {
		return items;
	}
}
