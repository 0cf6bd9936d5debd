/*
 * Parses a response object whose "applications" array holds app entries and stores them as a list
 * of MoreAppListItem. Each entry is built with the urls value held at that moment, so setUrls must
 * be called before parse for the entries to receive it. After parsing, release is called on every
 * stored item.
 */
package com.ixvevel.np.data.model.apps;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;

public class MoreApps
        implements IJsonModel {

    /**
     * Stays null until parse meets a non-null "applications" array; getItems then returns null.
     */
    private ArrayList<MoreAppListItem> items;
    private URLS urls;

    @Override
    public IJsonModel parse(JsonReader reader)
            throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("applications".equals(name)) {
                reader.beginArray();
                // A fresh list replaces any earlier one, so parsing again does not append to old
                // results.
                ArrayList<MoreAppListItem> apps = new ArrayList<>();
                while (reader.hasNext()) {
                    // Each element is handed to MoreAppListItem.parse, which reads one full
                    // object, so the reader is positioned at the next element when it returns.
                    MoreAppListItem app = new MoreAppListItem(urls).parse(reader);
                    if (app != null) {
                        apps.add(app);
                    }
                }
                items = apps;
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Runs after the outer object is closed, calling release once more on every parsed item.
        release();
        return this;
    }

    public ArrayList<MoreAppListItem> getItems() {
        return items;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    @Override
    public void release() {
        // "applications" may be absent or null in the response
        if (items == null) {
            return;
        }
        for (MoreAppListItem item : items) {
            item.release();
        }
    }
}
