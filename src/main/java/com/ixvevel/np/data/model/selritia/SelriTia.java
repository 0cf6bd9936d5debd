/*
 * Parses the list object whose lb array holds SelriTiaListItem entries, building each item with
 * the URLS held here so it can compute its link. setUrls must therefore be called before parse,
 * since items created while urls is null receive null. Other keys are skipped, and release
 * forwards to every parsed item.
 */
package com.ixvevel.np.data.model.selritia;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;

public class SelriTia implements IJsonModel {

    /**
     * Null until an lb array has been parsed, so release and callers of getItems must allow for
     * that.
     */
    private ArrayList<SelriTiaListItem> items;
    private URLS urls;

    @Override
    public IJsonModel parse(JsonReader r) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }
            if ("lb".equals(n)) {
                r.beginArray();
                ArrayList<SelriTiaListItem> arr = new ArrayList<SelriTiaListItem>();
                while (r.hasNext()) {
                    SelriTiaListItem item = new SelriTiaListItem(urls).parse(r);
                    if (item != null)
                        arr.add(item);
                }
                items = arr;
                r.endArray();
                continue;
            } else {
                r.skipValue();
            }
        }
        r.endObject();
        release();
        return this;
    }

    public ArrayList<SelriTiaListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<SelriTiaListItem> items) {
        this.items = items;
    }

    @Override
    public void release() {
        // Returns at once when no list was parsed. parse also runs release once it has finished.
        if (items == null)
            return;
        for (SelriTiaListItem item : items) {
            item.release();
        }
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }
}
