/*
 * Builds a list of movie entries from a JSON object. Each element of the "items" array is parsed
 * through MovieListItem, ad entries are filtered out unless showAll is set, and up to two
 * placeholder entries are inserted at configured positions. The "pg" object becomes the pagination
 * that getCount and getOffset read. setUrls, setShowAll and setAdPositions only take effect if
 * they are called before parse, because parse reads them while building the list.
 */
package com.ixvevel.np.data.model.movie;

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

public class Movie implements IJsonModel, ListSource {

    /**
     * Passed to every MovieListItem; entries that are not ads read their image base URL from it
     * while parsing.
     */
    private URLS mUrls;

    private List<MovieListItem> items;

    private Pagination pagination;
    private boolean showAll;

    /**
     * A negative index, the default, means no placeholder is inserted.
     */
    private int firstAdIndex = -1;
    private int secondAdIndex = -1;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if ("items".equals(name)) {
                List<MovieListItem> list;
                reader.beginArray();
                list = new ArrayList<>();
                while(reader.hasNext()) {
                    // MovieListItem.parse returns null for entries whose type resolves to 0, and
                    // those are dropped here.
                    MovieListItem model = new MovieListItem(mUrls).parse(reader);
                    if(model!=null) {
                        // ad entries (types 1 and 27) are kept only when showAll is set
                        if (showAll || (model.getType()!=1 && model.getType()!=27)) {
                            list.add(model);
                        }
                    }
                }
                if(firstAdIndex>=0 && list.size()>0) {
                    // make adjustment
                    int firstAdIndex2 = adjustIndex(firstAdIndex, list.size());

                    MovieListItem model = new MovieListItem(mUrls);
                    model.setType(17);
                    // Inserted after filtering, so the index counts only the entries that were
                    // kept.
                    list.add(firstAdIndex2, model);
                }
                if(secondAdIndex>=0 && list.size()>0) {
                    // make adjustment
                    int secondAdIndex2 = adjustIndex(secondAdIndex, list.size());

                    MovieListItem model = new MovieListItem(mUrls);
                    model.setType(21);
                    list.add(secondAdIndex2, model);
                }
                this.items = list;
                reader.endArray();
            } else if ("pg".equals(name)) {
                this.pagination = new Pagination().parse(reader);
            }  else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Also thrown when the "items" key is absent, so a response without entries never yields a
        // model.
        if (items == null || items.isEmpty()) {
            throw new EmptyDataSetException("movieListItems is null or empty");
        }
        return this;
    }

    /**
     * Lets any index past the end become an append. With 5 items, index 6 gives 5 and index 5
     * stays 5.
     */
    private int adjustIndex(int index, int size) {
        return size<index?size:index;
    }

    @Override
    public int getCount() {
        if (pagination != null) {
            // Returns the total page count from the pagination; without a "pg" object both this
            // and getOffset give 0.
            return pagination.getTotalPages();
        }
        return 0;
    }

    @Override
    public int getOffset() {
        if (pagination != null) {
            // Returns the page size, not a position in the list.
            return pagination.getPerPage();
        }
        return 0;
    }

    @Override
    public List<?> getItems() {
        return items;
    }
    public List<MovieListItem> getMovieItems() {
        return items;
    }

    public void setShowAll(boolean b) {
        this.showAll = b;
    }
    public void setUrls(URLS urls) {
        this.mUrls = urls;
    }

    public void setAdPositions(int firstAdIndex, int secondAdIndex) {
        this.firstAdIndex = firstAdIndex;
        this.secondAdIndex = secondAdIndex;
    }
}
