/*
 * Reads one row of the list from a JSON object. msg, msid and title are stored, the date,
 * sectionid and showhp values are also kept as strings, and other keys and null values are
 * skipped. After the object closes, the link is computed from the constructor's URLS and the msid,
 * so key order does not matter, and release then passes title through UrlHelper.fromHtml.
 */
package com.ixvevel.np.data.model.selritia;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

import app.embed.UrlHelper;

public class SelriTiaListItem implements IJsonModel {
    private String msg;
    private CharSequence title;
    @SuppressWarnings("unused")
    private String sectionId;
    @SuppressWarnings("unused")
    private String date;
    @SuppressWarnings("unused")
    private String showHp;

    private String link;
    private String msid;
    private final URLS urls;

    public SelriTiaListItem(URLS urls) {
        this.urls = urls;
    }

    public String getLink() {
        return link;
    }

    public String getMsid() {
        return msid;
    }

    @Override
    public SelriTiaListItem parse(JsonReader r) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }

            if ("date".equals(n)) {
                date = r.nextString();
                continue;

            }
            if ("msg".equals(n)) {
                msg = r.nextString();
                continue;

            }
            if ("msid".equals(n)) {
                msid = r.nextString();
                continue;

            }
            if ("sectionid".equals(n)) {
                sectionId = r.nextString();
                continue;

            }
            if ("title".equals(n)) {
                title = r.nextString();
                continue;

            } else if ("showhp".equals(n)) {
                showHp = r.nextString();
            } else {
                r.skipValue();
            }
        }
        r.endObject();

        // Computed even when msid was absent, in which case null is passed to
        // UrlHelper.getSelriTiaItemUrl.
        link = UrlHelper.getSelriTiaItemUrl(urls, msid);
        release();

        return this;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Changing the msid afterwards does not recompute link, so call setLink as well if the two
     * must agree.
     */
    public void setMsid(String msid) {
        this.msid = msid;
    }

    @Override
    public void release() {
        title = UrlHelper.fromHtml(title);
    }
}
