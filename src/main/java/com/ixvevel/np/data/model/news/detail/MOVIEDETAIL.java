/*
 * Wraps a single movie detail item: parse reads only the "it" key, building a MOVIEDETAILITEM from
 * the urls, ad models and channel id stored by setup, and skips everything else. setup therefore
 * has to run before parse; otherwise the item receives null dependencies. If the payload has no
 * non-null "it" value, parse throws EmptyDataSetException after closing the object.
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

public class MOVIEDETAIL implements IJsonModel {
    private URLS urls;
    private List<StoryAdModel> adModels;
    private String channelId;
    private MOVIEDETAILITEM item;

    public MOVIEDETAIL() {
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("it".equals(name)) {
                // A repeated "it" key replaces the earlier item. The channel id becomes the item's
                // section id for placing ads.
                item = new MOVIEDETAILITEM(urls,adModels,channelId).parse(reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        // The check runs after endObject, so the reader has already moved past this object when
        // the exception is thrown.
        if (item==null) {
            throw new EmptyDataSetException("moviedetailitem is null");
        }

        return this;
    }

    public MOVIEDETAILITEM getItem() {
        return item;
    }

    public void setup(URLS urls,List<StoryAdModel> adModels,String channelId) {
        this.urls = urls;
        this.adModels = adModels;
        this.channelId = channelId;
    }
}
