/*
 * Holds one overflow-menu entry, made of a title, its colour string and an icon string, read from
 * a single JSON object. parse consumes the whole object including its braces, so
 * NpWeatherWidgetData can call it once per array element. Null values and unknown names are
 * skipped, leaving those fields null.
 */
package com.ixvevel.np.data.model.weather;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class OverflowMenuData implements IJsonModel {
	private String title;
	private String titleColor;
	private String icon;

	@Override
	public IJsonModel parse(JsonReader reader) throws IOException,
			ParseException, JSONException, EmptyDataSetException {

		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// JsonReader rejects nextString on a null token, so the null is consumed here and the
			// field keeps its current value.
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("title".equals(name)) {
				setTitle(reader.nextString());
			} else if ("titleColor".equals(name)) {
				setTitleColor(reader.nextString());
			} else if ("icon".equals(name)) {
				setIcon(reader.nextString());
			} else {
				reader.skipValue();
			}
		}

		reader.endObject();

		return this;
	}

	public String getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
}
