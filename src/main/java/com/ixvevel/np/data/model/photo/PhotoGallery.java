/*
 * Parses one page of a photo gallery response into PhotoGalleryListItem objects plus pagination
 * data, and exposes them through ListSource. The "items" array is parsed one element at a time,
 * and "pg" is parsed into a Pagination. setUrls, setFromCache and setPage must be called before
 * parse, because their values are read while items are built and numbered. Each item is stamped
 * with the page. Type-8 items also get a running position across pages. parse fails with
 * EmptyDataSetException when no item is kept.
 */
package com.ixvevel.np.data.model.photo;

import data.list.ListSource;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.Pagination;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PhotoGallery implements IJsonModel, ListSource {

    private URLS urls;
    private Pagination pagination;
    private List<PhotoGalleryListItem> listItems;
    private boolean fromCache;
    private boolean photosOnly;
    private int page;

    public PhotoGallery() {
    }

    public List<PhotoGalleryListItem> getListItems() {
        return listItems;
    }

    @Override
    public List<?> getItems() {
        return listItems;
    }

    @Override
    public int getCount() {
        // Reports total pages rather than item count, and 0 when no "pg" object was parsed.
        return pagination != null ? pagination.getTotalPages() : 0;
    }

    @Override
    public int getOffset() {
        return pagination != null ? pagination.getPerPage() : 0;
    }

    @Override
    public IJsonModel parse(final JsonReader reader) throws IOException, ParseException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else {
                if ("items".equals(name)) {
                    reader.beginArray();
                    PhotoGalleryListItem listItem;
                    // A fresh local list is used, so a second "items" key replaces the earlier
                    // list instead of appending to it.
                    final List<PhotoGalleryListItem> listItems = new ArrayList<>();
                    // Counts only kept type-8 items within this page, starting again at 0 for
                    // every parse call.
                    int childId = 0;
                    while (reader.hasNext()) {
                        // urls and fromCache are handed to each item at construction, so both must
                        // be set before parse; fromCache becomes the item's useAltLink flag.
                        listItem = new PhotoGalleryListItem(urls, fromCache).parse(reader);
                        listItem.setDisplayIndex(page);
                        // 20 items per page
                        int orgIndex = (page - 1) * 20;
                        // Example with page 3: orgIndex is 40, so the first kept type-8 item gets
                        // position 41 and the next 42. If setPage was never called, page is 0,
                        // orgIndex is -20 and the first position is -19.
                        if (shouldKeep(listItem)) {
                            // Kept items of any other type are added with their position left at
                            // 0.
                            if (listItem.getType() == 8) {
                                ++childId;
                                listItem.setPosition(childId + orgIndex);
                            }
                            listItems.add(listItem);
                        }
                    }
                    this.listItems = listItems;
                    reader.endArray();
                } else if ("pg".equals(name)) {
                    pagination = new Pagination().parse(reader);
                } else {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Checked after the whole object is read. A missing or null "items" value, an empty array,
        // or an array whose items were all filtered out all end in the exception.
        if (listItems == null || listItems.isEmpty()) {
            throw new EmptyDataSetException("photoGalleryListItems is null or empty");
        }
        return this;
    }

    private boolean shouldKeep(PhotoGalleryListItem item) {
        // Type-8 items are always kept. Other types are kept only while photosOnly is false.
        return item != null && (item.getType() == 8 || !photosOnly);
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
