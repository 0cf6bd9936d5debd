/*
 * Wraps a single news detail item: parse reads only the "it" key and skips every other key. setup
 * and setSourceId must run before parse, because their values are handed to the item when it is
 * created. If no non-null "it" value is present, parse throws EmptyDataSetException after closing
 * the object.
 */
package com.ixvevel.np.data.model.news.detail;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

public class NEWSDETAIL implements IJsonModel {

    private NEWSDETAILITEM item;
    private URLS urls;
    private List<StoryAdModel> adModels;
    private String pageId;
    private String sourceId;

    public NEWSDETAIL() {
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException,
            JSONException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("it".equals(name)) {
                // The item is built from the URLS, ad models and page id stored by setup, and the
                // source id is set as its section id before the item's own parse runs.
                NEWSDETAILITEM newsDetailItem = new NEWSDETAILITEM(urls, adModels,pageId);
                newsDetailItem.setSectionId(sourceId);
                this.item = newsDetailItem.parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the reader is already past this object when the
        // exception is thrown.
        if (item == null) {
            throw new EmptyDataSetException("newsdetailitem is null");
        }

        return this;
    }

    public NEWSDETAILITEM getItem() {
        return item;
    }

    public void setup(URLS urls, List<StoryAdModel> adModels,String pageId) {
        this.urls = urls;
        this.adModels = adModels;
        this.pageId = pageId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
