/*
 * Builds a list of video entries from a JSON object whose "items" array holds the entries and
 * whose "pg" object holds pagination. Any other key is skipped. Each entry is parsed by
 * VideoListItem with this gallery's URLS. An entry is kept only if it passes isDisplayable, and
 * entries of types 1 and 27 are kept only when includeRestricted is set. setUrls and
 * setIncludeRestricted are read during parse, so they take effect only when called before it.
 */
package com.ixvevel.np.data.model.video;

import data.list.ListSource;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.Pagination;
import com.ixvevel.np.data.model.games.GAMES;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import app.logging2.RemoteLogger;

public class VideoGallery implements IJsonModel, ListSource {
    private int pageNumber;
    private int pageCount;

    private Pagination pagination;

    private List<VideoListItem> videoListItems;
    private boolean includeRestricted;
    private URLS urls;

    /**
     * Types 1 and 27 need a non-empty category, which VideoListItem fills from "adcode" only for
     * those types; any other entry needs an external id, a YouTube id or a non-empty headline.
     */
    private boolean isDisplayable(VideoListItem next) {
        if (next.getType() == 1 || next.getType() == 27)
            return !TextUtils.isEmpty(next.getCategory());
        return next.hasExternalId() || next.hasYoutubeId() || !TextUtils.isEmpty(next.getHeadline());
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("items".equals(name)) {
                reader.beginArray();
                List<VideoListItem> videoListItems = new ArrayList<>();
                while (reader.hasNext()) {
                    // Each item is read out whole first, so a failure inside it leaves this reader in place.
                    StringWriter itemJson = new StringWriter();
                    JsonWriter itemWriter = new JsonWriter(itemJson);
                    itemWriter.setLenient(true);
                    GAMES.copyValue(reader, itemWriter);
                    itemWriter.close();
                    try {
                        JsonReader itemReader = new JsonReader(new StringReader(itemJson.toString()));
                        // The copy takes the outer reader's leniency, so each entry is parsed
                        // under the same rules as the whole document.
                        itemReader.setLenient(reader.isLenient());
                        VideoListItem next = new VideoListItem(urls).parse(itemReader);
                        if (next != null && isDisplayable(next))
                            if (includeRestricted || (next.getType() != 1 && next.getType() != 27))
                                videoListItems.add(next);
                    } catch (Exception e) {
                        RemoteLogger.error("GamesListItem", e.toString());
                    }
                }
                // The list is replaced even when every entry was filtered out; the check after
                // endObject then rejects it.
                this.videoListItems = videoListItems;
                reader.endArray();
            } else if ("pg".equals(name)) {
                pagination = new Pagination().parse(reader);
            } else reader.skipValue();
        }
        reader.endObject();
        // Also thrown when no "items" key appears, because the list then stays null.
        if (videoListItems == null || videoListItems.isEmpty())
            throw new EmptyDataSetException("videoListItems is null or empty");
        return this;
    }

    @Override
    public int getCount() {
        // Without a "pg" object the counts fall back to the pageNumber and pageCount fields.
        return pagination != null ? pagination.getTotalPages() : pageNumber;
    }

    @Override
    public int getOffset() {
        return pagination != null ? pagination.getPerPage() : pageCount;
    }

    @Override
    public List<?> getItems() {
        return videoListItems;
    }

    public List<VideoListItem> getVideoListItems() {
        return videoListItems;
    }

    public void setIncludeRestricted(boolean includeRestricted) {
        this.includeRestricted = includeRestricted;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }
}
