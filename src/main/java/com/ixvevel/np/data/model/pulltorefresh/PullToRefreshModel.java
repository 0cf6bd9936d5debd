/*
 * Reads one flat JSON object into string pairs. Field names go into keys in arrival order and
 * their text into values, and each call to parse adds to the same two collections.
 */
package com.ixvevel.np.data.model.pulltorefresh;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PullToRefreshModel implements IJsonModel {

	private ArrayList<String> keys=new ArrayList<>();
	private HashMap<String, String> values=new HashMap<>();

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {
		reader.beginObject();
		while (reader.hasNext()) {
			try {
				String field = reader.nextName();
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					continue;
				}
				// nextString also returns numbers as text. A nested object, array or boolean makes
				// it throw, and the catch skips that value so the loop goes on to the next field.
				// A repeated field overwrites its map entry but is appended to keys a second time.
				values.put(field, reader.nextString());
				keys.add(field);
			} catch (Exception e) {
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;
	}

	public ArrayList<String> getKeys() {
		return keys;
	}

	public HashMap<String, String> getValues() {
		return values;
	}

}
