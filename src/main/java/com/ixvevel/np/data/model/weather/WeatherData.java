/*
 * Holds the weather section of the widget: icon, title, title colour, an integer temperature, and
 * a site title and URL. parse consumes one whole JSON object and assigns each known member through
 * its setter. temp is read with nextInt, so a JSON string holding an integer is also accepted,
 * while a fractional value makes the call throw. Null and unknown members are skipped.
 */
package com.ixvevel.np.data.model.weather;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class WeatherData implements IJsonModel {
	private String icon;
	private String title;
	private String titleColor;
	/**
	 * Defaults to 0 when temp is absent or null, so a reading of 0 cannot be told apart from a
	 * missing one.
	 */
	private int temp;
	private String siteTitle;
	private String siteUrl;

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
			if ("icon".equals(name)) {
				setIcon(reader.nextString());
			} else if ("title".equals(name)) {
				setTitle(reader.nextString());
			} else if ("temp".equals(name)) {
				setTemp(reader.nextInt());
			} else if ("titleColor".equals(name)) {
				setTitleColor(reader.nextString());
			} else if ("siteUrl".equals(name)) {
				setSiteUrl(reader.nextString());
			} else if ("siteTitle".equals(name)) {
				setSiteTitle(reader.nextString());
			} else {
				reader.skipValue();
			}
		}
		// Consumes the closing brace so the caller's loop can go on to its next member.
		reader.endObject();
		return this;
	}

	public String getSiteTitle() { return siteTitle; }

	public String getSiteUrl() {
		return siteUrl;
	}

	public int getTemp() {
		return temp;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public String getIcon() {
		return icon;
	}

	public void setSiteTitle(String siteTitle) { this.siteTitle = siteTitle; }

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
