/*
 * Reads a photo detail JSON object, turning each entry of its "items" array into a PhotoDetailItem
 * and keeping the "id" string, while every other key is skipped. setContext, setSourceId, setLimit
 * and setOffset must be called before parse. Parse gives the URLs and source id to every new item
 * and passes the story ads, section id, limit and offset to EmbedItemParser. getItemCount reports
 * how many entries the feed held, and getItems returns the list EmbedItemParser built from them.
 */
package com.ixvevel.np.data.model.photo.detail;

import android.util.JsonReader;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.embed.EmbedItemParser;

import org.json.JSONException;

public class PhotoDetail implements IJsonModel {
	private URLS urls;
	private List<PhotoDetailItem> items;
	private int itemCount;
	/**
	 * -1 is what insertBanners receives when setLimit was never called.
	 */
	private int limit = -1;
	private int offset;
	private String id, sectionId, pageId,sourceId;
	private DetailsAd detailsAd;
	private List<StoryAdModel> storyAds;
	@Override
	public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if ("items".equals(name)) {
				reader.beginArray();
				List<PhotoDetailItem> list = new ArrayList<>();
				int i = 0;
				while (reader.hasNext()) {
					// URLs and fallback headline are set before item.parse because that method
					// uses both, to build image urls and to fill a missing "hl" in the item's JSON
					// copy.
					PhotoDetailItem item = new PhotoDetailItem(urls);
					item.setFallbackHeadline(sourceId);
					item.parse(reader);
					// Indexes are zero-based in feed order, so the third array entry gets 2.
					item.setIndex(i);
					list.add(item);
					i++;
				}
				// Counted from the parsed list before it is handed to EmbedItemParser.
				itemCount = list.size();
				items = EmbedItemParser.insertModelAds(list, storyAds, sectionId, detailsAd, pageId);
				items = EmbedItemParser.insertBanners(list, limit, offset);
				reader.endArray();
			}else if ("id".equals(name)) {
				id = reader.nextString();
			} else {
				reader.skipValue();
			}
		}
		reader.endObject();
		return this;
	}

	public int getItemCount() {
		return itemCount;
	}

	public List<PhotoDetailItem> getItems() {
		return items;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setContext(URLS urls, List<StoryAdModel> storyAds, String sectionId) {
		this.urls = urls;
		this.storyAds = storyAds;
		this.sectionId = sectionId;
	}

	public void setSourceId(String sourceId){
		this.sourceId = sourceId;
	}

}
