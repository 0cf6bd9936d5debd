/*
 * Parses a list response made of "status", "pg" pagination, a shared "fr" object and an "items"
 * array of GVMListItem. Each item is first copied as raw JSON into a string and parsed from its
 * own reader, so a bad item is logged and dropped without breaking the outer read. setUrls and
 * setIncludeRestricted must be called before parse, because every item is built with urls and
 * filtered by includeRestricted as it is read. After the object ends, the parsed fr is given to
 * every kept item.
 */
package com.ixvevel.np.data.model.gvm;

import data.list.ListSource;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import app.logging2.RemoteLogger;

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

public class GVMResponse implements IJsonModel, ListSource {

    private String status;
    private List<GVMListItem> items;
    private Pagination pagination;
    private Fr fr;
    private URLS urls;
    private boolean includeRestricted;

    /**
     * Content types always pass this check. parse adds the includeRestricted test on top, so an ad
     * item is kept only when it has an ad code and includeRestricted is true.
     */
    private boolean isVisible(GVMListItem listItem) {
        // Ad items are only shown when they carry an ad code
        if (listItem.getType() == 1 || listItem.getType() == 27) {
            return !TextUtils.isEmpty(listItem.getCategory());
        }
        return true;
    }

    /**
     * Runs after the whole object is read, so items receive fr whether "fr" comes before or after
     * "items". Every item gets the same Fr instance. Nothing happens when fr or items is missing
     * or the list is empty.
     */
    private void propagateFr() {
        if (items != null && !items.isEmpty() && fr != null) {
            for (GVMListItem item : items) {
                item.setFr(fr);
            }
        }
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("status".equals(key)) {
                status = reader.nextString();
            } else if ("fr".equals(key)) {
                fr = new Fr().parse(reader);
            } else if ("items".equals(key)) {
                // A new list replaces items. An "items" value that is not an array makes
                // beginArray throw, which ends the whole parse.
                List<GVMListItem> list = new ArrayList<GVMListItem>();
                reader.beginArray();
                while (reader.hasNext()) {
                    // Each item is read out whole first, so a failure inside it leaves this reader in place.
                    StringWriter itemJson = new StringWriter();
                    JsonWriter itemWriter = new JsonWriter(itemJson);
                    // The lenient writer accepts values such as NaN that a strict JsonWriter would
                    // reject while copying.
                    itemWriter.setLenient(true);
                    GAMES.copyValue(reader, itemWriter);
                    itemWriter.close();
                    // copyValue runs outside this try, so a failure while copying still ends the
                    // whole parse.
                    try {
                        JsonReader itemReader = new JsonReader(new StringReader(itemJson.toString()));
                        // Copies the outer reader's leniency so the item is read under the same
                        // rules as the response.
                        itemReader.setLenient(reader.isLenient());
                        GVMListItem listItem = new GVMListItem(urls).parse(itemReader);
                        if (listItem != null && isVisible(listItem)) {
                            // Ad items are kept only when includeRestricted is set
                            if (includeRestricted ||
                                    (!(listItem.getType() == 1 || listItem.getType() == 27))) {
                                list.add(listItem);
                            }
                        }
                    } catch (Exception e) {
                        RemoteLogger.error("GVMITem", e.toString());
                    }
                }
                reader.endArray();
                items = list;
            } else if ("pg".equals(key)) {
                pagination = new Pagination().parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        propagateFr();
        return this;
    }

    /**
     * Returns 0 when no "pg" object was parsed; the count is the total number of pages and the
     * offset is the per-page size.
     */
    @Override
    public int getCount() {
        return pagination != null ? pagination.getTotalPages() : 0;
    }

    @Override
    public int getOffset() {
        return pagination != null ? pagination.getPerPage() : 0;
    }

    /**
     * null when no "items" key was seen; otherwise the list after the visibility and
     * includeRestricted filters.
     */
    @Override
    public List<?> getItems() {
        return items;
    }

    public void setIncludeRestricted(boolean includeRestricted) {
        this.includeRestricted = includeRestricted;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }
}
