/*
 * Holds one forecast entry as display strings. parse consumes one JSON object and prefixes
 * temp_max with "H ", temp_min with "L " and rain_prob with "Rain: ". It joins the two
 * temperatures only after the object closes.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ForecastItem implements IJsonModel {

	private String rain;

	private String temperatureRange;

	public String getRain() {
		return rain;
	}

	public String getTemperatureRange() {
		return temperatureRange;
	}

	@Override
	public ForecastItem parse(JsonReader reader) throws IOException,
			ParseException, JSONException {
		String minVal = null;
		String maxVal = null;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("temp_max".equals(name)) {
				maxVal = "H " + reader.nextString() + "\u00B0";
			} else if ("temp_min".equals(name)) {
				minVal = "L " + reader.nextString() + "\u00B0";
			} else if ("rain_prob".equals(name)) {
				rain = "Rain: " + reader.nextString() + "%";
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		// With both values present the result is "H 30° / L 22°". With one missing only the other
		// is used, and with neither it stays null.
		if (TextUtils.isEmpty(maxVal) || TextUtils.isEmpty(minVal)) {
			temperatureRange = TextUtils.isEmpty(maxVal) ? minVal : maxVal;
		} else {
			temperatureRange = maxVal + " / " + minVal;
		}
		return this;
	}
}
