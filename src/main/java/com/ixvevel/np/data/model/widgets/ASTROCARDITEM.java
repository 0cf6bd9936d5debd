/*
 * Holds one astrology card entry read from a JSON object with short member names: hl, id, imageid,
 * syn, detail_url, Eng_Name and range fill the matching fields. parse consumes the object
 * including its braces and returns itself with the narrower ASTROCARDITEM type, so ASTROCARD needs
 * no cast. Null and unknown members are skipped.
 */
package com.ixvevel.np.data.model.widgets;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ASTROCARDITEM implements IJsonModel {
	private String engName;
	private String highlight;
	private String id;
	private String imageId;
	private String synopsis;
	private String range;
	private String detailUrl;

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getHighlight() {
		return highlight;
	}

	public String getId() {
		return id;
	}

	public String getImageId() {
		return imageId;
	}

	/**
	 * Falls back to highlight when engName is null or empty; for example, engName "" and hl
	 * "Aries" yield "Aries".
	 */
	public String getDisplayName() {
		return TextUtils.isEmpty(engName) ? highlight : engName;
	}

	public String getRange() {
		return range;
	}

	public String getSynopsis() {
		return synopsis;
	}

	@Override
	public ASTROCARDITEM parse(JsonReader reader) throws IOException,
			ParseException, JSONException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("hl".equals(name)) {
				highlight = reader.nextString();
			} else if ("id".equals(name)) {
				id = reader.nextString();
			} else if ("imageid".equals(name)) {
				imageId = reader.nextString();
			} else if ("syn".equals(name)) {
				synopsis = reader.nextString();
			} else if ("detail_url".equals(name)) {
				detailUrl = reader.nextString();
			} else if ("Eng_Name".equals(name)) {
				engName = reader.nextString();
			} else if ("range".equals(name)) {
				range = reader.nextString();
			} else {
				reader.skipValue();
			}
		}

		reader.endObject();
		return this;
	}
}
