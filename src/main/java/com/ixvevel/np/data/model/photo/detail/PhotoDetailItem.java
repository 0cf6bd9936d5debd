/*
 * Holds one photo entry read from a JSON object with short keys, keeping both typed fields and a
 * JSONObject copy of most values under the same keys. parse fills the fields, then builds the
 * image url and image data from the "image" value or, if that is empty, from the id, but only when
 * URLS was supplied. It also puts the fallback headline into the JSON copy for untitled entries.
 * The GenericDetailItem accessors return parsed fields; for example, getHeadline gives the "wu"
 * value and getMessage the "dm" value.
 */
package com.ixvevel.np.data.model.photo.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import app.ads.model.AdModelBase;
import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoDetailItem extends AdModelBase implements GenericDetailItem, IJsonModel {

	private String uid, title, deepLink, agency, domain, webUrl, mediaUrl, caption,section,publisherName,category;

	private ImageUrlData imageUrlData;
	private ImageUrl imageUrl;

	private int index;

	/**
	 * Filled by parse with the values it reads; stays null until parse completes.
	 */
	private JSONObject json;
	private boolean isVisible = true;

	private String fallbackHeadline;

	@Override
	public String getBody() {
		return category;
	}

	@Override
	public String getHeadline() {
		return webUrl;
	}

	/**
	 * Uses the "sl" value when it is non-empty, otherwise falls back to the "m" value.
	 */
	@Override
	public String getByline() {
		if (!TextUtils.isEmpty(section)){
			return section;
		}
		return mediaUrl;
	}

	@Override
	public void release() {

	}

	@Override
	public String getSlug() {
		return publisherName;
	}

	@Override
	public String getTag() {
		return deepLink;
	}

	public ImageUrl getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getMessage() {
		return domain;
	}

	public String getCaption() {
		return caption;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setImageUrl(ImageUrl imageUrl) {
		this.imageUrl = imageUrl;
	}

	private URLS urls;

	public int getIndex() {
		return index;
	}

	public JSONObject getJson() {
		return json;
	}

	@Override
	public ImageUrlData getImageData() {
		return imageUrlData;
	}

	@Override
	public String getSourceUrl() {
		return null;
	}

	public PhotoDetailItem() {
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public PhotoDetailItem(URLS urls) {
		this.urls = urls;
	}

	/**
	 * Returns an empty string rather than null when no image url was built, for example when urls
	 * was null during parse.
	 */
	@Override
	public String getFooter() {
		if (getImageUrl() != null) {
			return getImageUrl().url;
		}
		return "";
	}

	@Override
	public CharSequence getSummary() {
		return caption;
	}

	public String getFallbackHeadline() {
		return fallbackHeadline;
	}

	@Override
	public String getUID() {
		return uid;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public PhotoDetailItem parse(JsonReader reader) throws IOException, ParseException, JSONException {
		// Starts empty, so a missing or null "image" key sends the code below down the uid branch.
		String imgUrl = "";
		JSONObject jsonObject = new JSONObject();

		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			// Null values are skipped before the key is checked, so they neither change a field
			// nor add a JSON entry.
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
			} else if ("id".equals(name)) {
				jsonObject.put("id", uid = reader.nextString());
			} else if ("dl".equals(name)) {
				jsonObject.put("dl", deepLink = reader.nextString());
			} else if ("hl".equals(name)) {
				jsonObject.put("hl", title = reader.nextString());
			} else if ("ag".equals(name)) {
				jsonObject.put("ag", agency = reader.nextString());
			} else if ("dm".equals(name)) {
				jsonObject.put("dm", domain = reader.nextString());
			} else if ("wu".equals(name)) {
				jsonObject.put("wu", webUrl = reader.nextString());
			} else if ("m".equals(name)) {
				jsonObject.put("m", mediaUrl = reader.nextString());
			} else if ("cap".equals(name)) {
				jsonObject.put("cap", caption = reader.nextString());
			} else if ("desc".equals(name)) {
				// Uses the same field and JSON key as "cap"; whichever of the two comes later in
				// the object wins.
				jsonObject.put("cap", caption = reader.nextString());
			} else if ("image".equals(name)) {
				imgUrl = reader.nextString();
				jsonObject.put("image", imgUrl);
			} else if ("sl".equals(name)) {
				jsonObject.put("sl", section = reader.nextString());
			} else if ("pn".equals(name)) {
				// The values for pn and category are kept only in fields and are not copied into
				// the JSON object.
				publisherName = reader.nextString();
			} else if ("category".equals(name)) {
				category = reader.nextString();
			} else {
				reader.skipValue();
			}
		}

		reader.endObject();

		// Without an image value the item id is used to build the image urls
		if (urls != null) {
			// For example, {"id":"42"} builds both image values from "42", while
			// {"id":"42","image":"7"} builds them from "7".
			if (!TextUtils.isEmpty(imgUrl)) {
				imageUrl = UrlHelper.getImageUrlDefaultRatio(urls, imgUrl, true);
				imageUrlData = ImageUrlFactory.create(buildImageRequest(imgUrl));
			} else {
				imageUrl = UrlHelper.getImageUrlDefaultRatio(urls, uid, true);
				imageUrlData = ImageUrlFactory.create(buildImageRequest(uid));
			}
		}

		// Only the JSON copy receives the fallback; getTitle still returns the empty or null
		// title.
		if (TextUtils.isEmpty(title)) {
			if (!TextUtils.isEmpty(fallbackHeadline)) {
				jsonObject.put("hl", fallbackHeadline);
			}
		}

		json = jsonObject;
		return this;
	}

	/**
	 * Reached only after the urls null check in parse, because it reads urls.photoUrl().
	 */
	private ImageUrlConfig buildImageRequest(String id) {
		return new ImageUrlConfig(urls.photoUrl(), id, ImageSizeConfig.ListSmall.INSTANCE);
	}

	public void setFallbackHeadline(String fallbackHeadline) {
		this.fallbackHeadline = fallbackHeadline;
	}

	public void setUrls(URLS urls) {
		this.urls = urls;
	}
}
