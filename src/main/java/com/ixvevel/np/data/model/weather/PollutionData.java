/*
 * Holds the air-quality section of the weather widget: an AQI level and text, display strings for
 * the icon, title, title background and colour, and a site title and URL. parse consumes one
 * complete JSON object, braces included, and fills each field from its matching member through the
 * setters. Every value is read with nextString, so a numeric AQI value arrives as its text. Null
 * members and unknown names are skipped, so absent members leave their field null.
 */
package com.ixvevel.np.data.model.weather;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PollutionData implements IJsonModel {
	private String aqiLevel;
	private String aqiText;
	private String icon;
	private String title;
	private String titleBg;
	private String titleColor;
	private String siteTitle;
	private String siteUrl;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// A null would make nextString throw, so it is consumed here and the field keeps its
			// current value.
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("aqiText".equals(name)) {
				setAqiText(reader.nextString());
			} else if ("aqiLevel".equals(name)) {
				setAqiLevel(reader.nextString());
			} else if ("icon".equals(name)) {
				setIcon(reader.nextString());
			} else if ("title".equals(name)) {
				setTitle(reader.nextString());
			} else if ("titleBg".equals(name)) {
				setTitleBg(reader.nextString());
			} else if ("titleColor".equals(name)) {
				setTitleColor(reader.nextString());
			} else if ("siteUrl".equals(name)) {
				setSiteUrl(reader.nextString());
			} else if ("siteTitle".equals(name)) {
				setSiteTitle(reader.nextString());
			} else {
				// Skipping keeps the reader positioned at the next name, even when the value is a
				// nested object or array.
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}

	public String getIcon() {
		return icon;
	}

	public String getAqiText() {
		return aqiText;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleBg() {
		return titleBg;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public String getSiteTitle() { return siteTitle; }

	public String getSiteUrl() { return siteUrl; }

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setAqiText(String aqiText) {
		this.aqiText = aqiText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleBg(String titleBg) {
		this.titleBg = titleBg;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public void setSiteTitle(String siteTitle) { this.siteTitle = siteTitle; }

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
}
