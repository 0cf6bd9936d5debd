/*
 * Top-level weather response: an enableWeather flag plus the widget data object. parse consumes
 * the whole outer object. For data it opens the inner object itself, lets NpWeatherWidgetData read
 * only the members, then closes it, because that class's parse calls neither beginObject nor
 * endObject.
 */
package com.ixvevel.np.data.model.weather;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class WeatherResponseModel implements IJsonModel {
	/**
	 * False unless the payload sets it to true.
	 */
	private boolean enableWeather;
	private NpWeatherWidgetData data;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("enableWeather".equals(name)) {
				setEnableWeather(reader.nextBoolean());
			} else if ("data".equals(name)) {
				// A data value that is not an object is skipped, leaving data null.
				if (reader.peek() == JsonToken.BEGIN_OBJECT) {
					reader.beginObject();

					NpWeatherWidgetData dataObject = (NpWeatherWidgetData) new NpWeatherWidgetData()
							.parse(reader);
					if (dataObject != null) {
						setData(dataObject);
					}
					reader.endObject();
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

	public NpWeatherWidgetData getData() {
		return data;
	}

	public boolean isEnableWeather() {
		return enableWeather;
	}

	public void setEnableWeather(boolean enableWeather) {
		this.enableWeather = enableWeather;
	}

	public void setData(NpWeatherWidgetData data) {
		this.data = data;
	}
}
