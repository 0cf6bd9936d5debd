/*
 * Reads a video block whose items array becomes a filtered list of VideoListItem, each built with
 * the URLS from the constructor; every other key is skipped. Channel, sort order and the live and
 * ads flags are never read from JSON and change only through their setters.
 */
package com.ixvevel.np.data.model.news;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.video.VideoListItem;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VideoData implements IJsonModel {

    private List<VideoListItem> items;
    private ChannelModel channel;
    /**
     * getSortOrder returns Integer.MIN_VALUE until setSortOrder is called, since parse never
     * changes it.
     */
    private int sortOrder = Integer.MIN_VALUE;
    private boolean liveEnabled;
    private boolean showAds;
    private URLS urls;

    public VideoData(URLS urls) {
        this.urls = urls;
    }

    public ChannelModel getChannel() {
        return channel;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public List<VideoListItem> getItems() {
        return items;
    }

    @Override
    public VideoData parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            // The key match ignores case, so "Items" is read too. An items value that is not an
            // array is skipped.
            if ("items".equalsIgnoreCase(key) && reader.peek() == JsonToken.BEGIN_ARRAY) {

                List<VideoListItem> configs = new ArrayList<>();

                reader.beginArray();

                while (reader.hasNext()) {
                    VideoListItem listItem = new VideoListItem(urls).parse(reader);

                    // An entry is kept if it has a YouTube id or a non-empty headline. An entry
                    // with neither, or a null result from parse, is dropped.
                    if (listItem != null && (listItem.hasYoutubeId() || !TextUtils.isEmpty(listItem.getHeadline()))) {
                        configs.add(listItem);
                    }
                }

                reader.endArray();

                // A repeated items key replaces the earlier list. Without an items key, getItems
                // stays null unless setItems was called.
                items = configs;
            } else {
                reader.skipValue();
            }

        }

        reader.endObject();

        return this;
    }

    public void setChannel(ChannelModel channel) {
        this.channel = channel;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setItems(List<VideoListItem> items) {
        this.items = items;
    }
}
