/*
 * Parses a detail page: the lbcontainer object becomes a SelriTiaContainer and the lbcontent array
 * becomes a list of SelriTiaDetailListItem in array order, with other keys and null values
 * skipped. The URLS, blog id, blog url and enabled flag come only from init, never from the JSON.
 * Each list item is built with the urls held at that moment, so init must be called before parse.
 */
package com.ixvevel.np.data.model.selritia;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;

public class SelriTiaDetail implements IJsonModel {
    private SelriTiaContainer container;
    private ArrayList<SelriTiaDetailListItem> items;
    private boolean enabled;
    /**
     * Passed to every list item when it is constructed. Each item keeps the reference it was
     * given, so a later init does not change items that are already parsed.
     */
    private URLS urls;
    private String blogId;
    private String blogUrl;

    public String getBlogUrl() {
        return blogUrl;
    }

    @Override
    public IJsonModel parse(JsonReader r) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }
            switch (n) {
                // A repeated key replaces the earlier container or list rather than merging with
                // it.
                case "lbcontainer":
                    container = new SelriTiaContainer().parse(r);
                    break;
                case "lbcontent":
                    r.beginArray();
                    ArrayList<SelriTiaDetailListItem> arr = new ArrayList<>();
                    while (r.hasNext()) {
                        SelriTiaDetailListItem li = new SelriTiaDetailListItem(urls).parse(r);
                        if (li != null)
                            arr.add(li);

                    }
                    items = arr;
                    r.endArray();
                    break;

                default:
                    r.skipValue();
                    break;
            }

        }
        r.endObject();
        return this;

    }

    public SelriTiaContainer getContainer() {
        return container;
    }

    public ArrayList<SelriTiaDetailListItem> getItems() {
        return items;
    }

    public String getBlogId() {
        return blogId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void init(URLS urls, String blogId, String blogUrl, boolean enabled) {
        this.urls = urls;
        this.blogId = blogId;
        this.blogUrl = blogUrl;
        this.enabled = enabled;
    }
}
