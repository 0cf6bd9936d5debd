/*
 * Holds the parsed contents of one weather-widget object: a city name, two display flags, nested
 * weather and pollution sections, and a list of menu entries. parse reads only the members of an
 * object whose opening brace was already consumed, so the caller must call beginObject before it
 * and endObject after it; WeatherResponseModel does this. Nested sections are built by handing the
 * same reader to WeatherData, PollutionData and OverflowMenuData, each of which consumes one whole
 * object. Members whose value is JSON null, or whose name is unknown, are skipped and leave their
 * field at its default.
 */
package com.ixvevel.np.data.model.weather;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NpWeatherWidgetData implements IJsonModel {

	private String city;
	private boolean showWeather;
	private boolean showPollution;
	private WeatherData weather;
	private PollutionData pollution;
	/**
	 * Stays null when the payload has no overflowMenuData member. A present, non-null member
	 * replaces it with a new list, so a repeated key keeps only the entries of the last one.
	 */
	private List<OverflowMenuData> overflowMenuData = null;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("city".equals(name)) {
				setCity(reader.nextString());
			} else if ("showWeather".equals(name)) {
				setShowWeather(reader.nextBoolean());
			} else if ("showPollution".equals(name)) {
				setShowPollution(reader.nextBoolean());
			} else if ("weather".equals(name)) {
				// Only an object is handed to WeatherData, which calls beginObject itself. Any
				// other value is skipped so the reader stays aligned on the next name.
				if (reader.peek() == JsonToken.BEGIN_OBJECT) {
					WeatherData weatherData = (WeatherData) new WeatherData().parse(reader);
					if (weatherData != null) {
						setWeather(weatherData);
					}
				} else {
					reader.skipValue();
				}
			} else if ("pollution".equals(name)) {
				if (reader.peek() == JsonToken.BEGIN_OBJECT) {
					PollutionData pollutionData = (PollutionData) new PollutionData().parse(reader);
					if (pollutionData != null) {
						setPollution(pollutionData);
					}
				} else {
					reader.skipValue();
				}
			} else if ("overflowMenuData".equals(name)) {
				overflowMenuData = new ArrayList<>();
				if (reader.peek() == JsonToken.BEGIN_ARRAY) {
					reader.beginArray();
					while (reader.hasNext()) {
						OverflowMenuData overflowMenu = (OverflowMenuData) new OverflowMenuData().parse(reader);
						if(overflowMenu != null)
						{
							addOverflowMenuData(overflowMenu);
						}
					}
					reader.endArray();
				}
			} else {
				reader.skipValue();
			}
		}

		return this;
	}

	/**
	 * Creates the list lazily, so entries can be added even when parse never saw the array.
	 */
	public void addOverflowMenuData(OverflowMenuData overflowMenuData)
	{
		if(this.overflowMenuData == null)
		{
			this.overflowMenuData = new ArrayList<>();
		}

		this.overflowMenuData.add(overflowMenuData);
	}

	public String getCity() {
		return city;
	}

	public List<OverflowMenuData> getOverflowMenuData() {
		return overflowMenuData;
	}

	public PollutionData getPollution() {
		return pollution;
	}

	public WeatherData getWeather() {
		return weather;
	}

	public boolean isShowPollution() {
		return showPollution;
	}

	public boolean isShowWeather() {
		return showWeather;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPollution(PollutionData pollution) {
		this.pollution = pollution;
	}

	public void setShowPollution(boolean showPollution) {
		this.showPollution = showPollution;
	}

	public void setShowWeather(boolean showWeather) {
		this.showWeather = showWeather;
	}

	public void setWeather(WeatherData weather) {
		this.weather = weather;
	}
}
