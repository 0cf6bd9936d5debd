/*
 * Parses the live TV feed object: the items array becomes a list of ChannelModel in array order,
 * and the three URL keys are stored as strings, with every other key skipped. findChannel then
 * searches that list for a channel by id.
 */
package com.ixvevel.np.data.model.livetv;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;

public class LiveTvModel implements IJsonModel {


	private  String persVideoListUrl;
	private ArrayList<ChannelModel> items;



	private String homeVideoListUrl;

	@SuppressWarnings("unused")
	private  String categoryUrl;

	@Override
	public IJsonModel parse(JsonReader r) throws IOException {
		r.beginObject();
		while (r.hasNext()) {
			String n = r.nextName();
			if (r.peek() == JsonToken.NULL) {
				r.skipValue();
				continue;
			}

			if ("items".equals(n)) {
				r.beginArray();
				ArrayList<ChannelModel> arr = new ArrayList<ChannelModel>();
				while (r.hasNext()) {
					ChannelModel hlo = new ChannelModel().parse(r);
					if (hlo != null) {
						arr.add(hlo);
					}
				}
				items = arr;
				r.endArray();
				continue;
			} else if ("homeVideoListUrl".equals(n)) {
				homeVideoListUrl = r.nextString();
			} else if ("categeroyUrl".equals(n)) {
				categoryUrl = r.nextString();
			} else if ("persVideoListUrl".equals(n)) {
				persVideoListUrl = r.nextString();
			} else {
				r.skipValue();
			}
		}
		r.endObject();
		release();
		return this;
	}
	public ChannelModel findChannel(String channelid) {
		// Returns null for a null or empty id, or when items is null or empty because no items
		// array was parsed.
		if (!TextUtils.isEmpty(channelid) && items != null && items.size() > 0) {
			for (ChannelModel item : items) {
				// The comparison ignores case and the first match wins, so the id "news1" finds a
				// channel stored as "NEWS1".
				if (channelid.equalsIgnoreCase(item.getChannelId())) {
					return item;
				}
			}
		}

		return null;
	}
	@Override
	public void release() {

	}

	public ArrayList<ChannelModel> getItems() {
		return items;
	}

	public String getHomeVideoListUrl() {
		return homeVideoListUrl;
	}

}
