/*
 * Parses the story feed's outer object, turning each element of the "items" array into a story
 * item in feed order and skipping every other key.
 */
package com.ixvevel.np.data.model.story;

import android.util.JsonReader;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A story feed: its items under "items". */
public class StoryResponse implements IJsonModel {
    private transient URLS urls;
    private final ArrayList<StoryItem> items = new ArrayList<>();

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public List<StoryItem> getItems() {
        return items;
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The value under "items" must be an array. A null or any other type makes beginArray
            // throw, since no type check comes first.
            if ("items".equals(reader.nextName())) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each element must be an object, because StoryItem.parse begins with
                    // beginObject. Items from a repeated "items" key are appended.
                    items.add(new StoryItem().parse(reader));
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
