/*
 * Parses the outer object of a detail feed: the value under "it" is parsed by a fresh item from
 * newItem(), using the urls set beforehand, and every other key is skipped. Parsing fails when no
 * item results.
 */
package com.ixvevel.np.data.model.detail.items;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

/**
 * A detail feed whose item stands under "it". The publication's urls are set before parsing, to
 * build the item's image urls.
 */
public abstract class ItemResponse<T extends DetailItem> implements IJsonModel {
    /**
     * Must be set through setUrls before parse, because it is handed as is to the item parser to
     * build image urls.
     */
    private transient URLS urls;
    private transient T item;

    protected abstract T newItem();

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public T getItem() {
        return item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public IJsonModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() != JsonToken.NULL && "it".equals(name)) {
                // The cast holds because DetailItem.parse returns the same object that newItem()
                // created. A second "it" key replaces the first item.
                item = (T) newItem().parse(reader, urls);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // An absent or null "it" leaves item null, so such a feed fails here and no response
        // without an item is returned.
        if (item == null) throw new EmptyDataSetException("item is null");
        return this;
    }
}
