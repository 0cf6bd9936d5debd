/*
 * Parses one photo of a photo story; the class extends AdModelBase. After reading its fields,
 * parse uses imageid as the photo id, or the item id when imageid is empty. It puts that id into
 * the URLS photo template to build imageUrl and builds a full-width 4:3 ImageUrlData from the same
 * template and id. It then calls release to convert the caption from HTML.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import app.ads.model.AdModelBase;
import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;

public class PHOTOSTORYDETAILITEM extends AdModelBase implements IJsonModel{
	
	private final URLS urls;
	private String itemId;
	private String headline;
	private String imageId;
	private String imageUrl;
	private String webUrl;
	private String deepLink;
	private String deskName;
	private CharSequence caption;
	private ImageUrlData image;

	
	/**
	 * urls must be non-null and must supply a photo url template before parse is called.
	 */
	public PHOTOSTORYDETAILITEM(URLS urls) {
		this.urls = urls;
	}
	public String getHeadline() {
		return headline;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public CharSequence getCaption() {
		return caption;
	}
	@Override
	public PHOTOSTORYDETAILITEM parse(JsonReader reader) throws IOException, ParseException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (reader.peek() == JsonToken.NULL) {
				reader.skipValue();
			} else if ("id".equals(name)) {
				itemId = reader.nextString();
			} else if ("hl".equals(name)) {
				headline = reader.nextString();
			} else if ("imageid".equals(name)) {
				imageId = reader.nextString();
			} else if ("cap".equals(name)) {
				caption = reader.nextString();
			} else if ("wu".equals(name)) {
				webUrl = reader.nextString();
			} else if ("dl".equals(name)) {
				deepLink = reader.nextString();
			} else if ("dm".equals(name)) {
				deskName = reader.nextString();
			} else {
				reader.skipValue();
			}
	}
	reader.endObject();
	
	// The image id falls back to the item id
	String id = TextUtils.isEmpty(imageId) ?itemId : imageId;
	
	// For example, a template ".../<photoid>.cms" with id "55" gives ".../55.cms"; if both ids are
	// missing, id is null and String.replace throws NullPointerException.
	imageUrl = urls.photoUrl().replace("<photoid>", id);

	image = ImageUrlFactory.create(new ImageUrlConfig(urls.photoUrl(),id, ImageSizeConfig.FullWidth4X3.INSTANCE));

	release();
	return this;
	}
	public ImageUrlData getImage() {
		return image;
	}

	/**
	 * Replaces the raw caption string with its HTML-converted form; it is called once by parse.
	 */
	@Override
	public void release() {
		caption = UrlHelper.fromHtml(caption);
	}
	
}
