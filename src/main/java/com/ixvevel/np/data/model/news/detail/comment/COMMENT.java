/*
 * Reads a comment-page JSON object into a list of COMMENTITEM entries plus pagination, and exposes
 * them through ListSource. The parse loop handles "it", "pg" and "wu". It skips JSON nulls and any
 * other key, so the reader stays positioned on the next name. Each COMMENTITEM is built with the
 * urls field as it stands at that moment, so setUrls must be called before parse for the items to
 * receive it.
 */
package com.ixvevel.np.data.model.news.detail.comment;

import data.list.ListSource;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.Pagination;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class COMMENT implements IJsonModel, ListSource {

    private List<COMMENTITEM> items;

    private Pagination pagination;
    private String webUrl;//WU
    private URLS urls;

    @Override
    public IJsonModel parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }
            // "it" may hold an array of comment objects or one bare object. Either way the result
            // is a fresh list that replaces any list from an earlier "it" key.
            if ("it".equals(key)) {
                ArrayList<COMMENTITEM> items = new ArrayList<>();
                {
                    COMMENTITEM item;
                    if (jr.peek() == JsonToken.BEGIN_ARRAY) {
                        jr.beginArray();
                        while (jr.hasNext()) {
                            item = new COMMENTITEM(urls).parse(jr);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                        jr.endArray();
                    } else {
                        item = new COMMENTITEM(urls).parse(jr);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                this.items = items;
                continue;
            }
            if ("pg".equals(key)) {
                pagination = new Pagination().parse(jr);
                continue;
            }
            if ("wu".equals(key)) {
                webUrl = jr.nextString();
                continue;
            }


            jr.skipValue();
        }

        jr.endObject();
        return this;
    }

    @Override
    public int getCount() {
        // Returns the total page count from pagination, or 0 when "pg" was absent or null.
        return pagination != null ? pagination.getTotalPages() : 0;
    }

    @Override
    public int getOffset() {
        // The offset reported to ListSource is the per-page size from pagination, or 0 without
        // pagination.
        return pagination != null ? pagination.getPerPage() : 0;
    }

    @Override
    public List<?> getItems() {
        // Null when the response had no "it" key; otherwise the same list that getCommentItems
        // returns.
        return items;
    }

    public List<COMMENTITEM> getCommentItems() {
        return items;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

}
