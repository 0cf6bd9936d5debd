/*
 * Holds one movie card: ratings, genre, headline, id, deep link, thumbnail, and derived image and
 * web URLs. parse consumes one JSON object, then builds imageUrl and webUrl from urls, the local
 * imageId, id and description. So setUrls must be called before parse for those URLs to use it.
 * Ratings arrive as strings and are converted by UrlHelper.parseFloatOrZero.
 */
package com.ixvevel.np.data.model.widgets;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;

import app.embed.UrlHelper;

import org.json.JSONException;

public class MOVIECARD implements IJsonModel {
	/**
	 * Read only after the parse loop; nothing in parse sets it.
	 */
	private URLS urls;
	private ImageUrl imageUrl;
	private Float criticsRating;
	private String description;
	private String genre;
	private String highlight;
	private String id;
	private String deepLink;
	private Float userRating;
	private String thumbnail;
	private String webUrl;

	public String getWebUrl() {
		return webUrl;
	}

	public Float getCriticsRating() {
		return criticsRating;
	}

	public String getGenre() {
		return genre;
	}

	public String getHighlight() {
		return highlight;
	}

	public String getId() {
		return id;
	}

	public Float getUserRating() {
		return userRating;
	}

	public String getDeepLink() {
		return deepLink;
	}

	@Override
	public MOVIECARD parse(JsonReader reader) throws IOException,
			ParseException, JSONException {
		// Kept local: only the built imageUrl is stored, not the raw id.
		String imageId = null;
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
				continue;
			}
			if ("hl".equals(name)) {
				highlight = reader.nextString();
			} else if ("imageid".equals(name)) {
				imageId = reader.nextString();
			} else if ("dm".equals(name)) {
				description = reader.nextString();
			} else if ("tn".equals(name) || "bl".equals(name)) {
				thumbnail = reader.nextString();
			} else if ("dm".equals(name)) {
				description = reader.nextString();
			} else if ("cr".equals(name)) {
				criticsRating = UrlHelper.parseFloatOrZero(reader.nextString());
			} else if ("gn".equals(name)) {
				genre = reader.nextString();
			} else if ("ur".equals(name)) {
				userRating = UrlHelper.parseFloatOrZero(reader.nextString());
			} else if ("id".equals(name)) {
				id = reader.nextString();
			} else if ("deeplink".equals(name)) {
				deepLink = reader.nextString();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		imageUrl = UrlHelper.getDefaultImageUrl(urls, imageId);
		// webUrl depends on description, which is null when dm is absent or null.
		webUrl = UrlHelper.buildSectionUrl(urls, id, description, null);
		return this;
	}

	public void setUrls(URLS urls) {
		this.urls = urls;
	}

	public ImageUrl getImageUrl() {
		return imageUrl;
	}
}
