/*
 * Holds current weather for a widget: a sky description and a temperature string. parse consumes
 * one JSON object and reads temp as text with a degree sign appended, so temp 31 becomes "31°".
 * The SpannableString is built only after the object closes, so temperature stays null when temp
 * is absent or null.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.SpannableString;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ActualWeather implements IJsonModel {
	private String sky;

	private SpannableString temperature;

	public String getSky() {
		return sky;
	}

	public SpannableString getTemperature() {
		return temperature;
	}

	@Override
	public ActualWeather parse(JsonReader reader) throws IOException,
			ParseException, JSONException {
		String temp = null;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("temp".equals(name)) {
				temp = reader.nextString() + "\u00B0";
			} else if ("sky".equals(name)) {
				sky = reader.nextString();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		if (temp != null) {
			temperature = new SpannableString(temp);
		}

		return this;
	}
}
