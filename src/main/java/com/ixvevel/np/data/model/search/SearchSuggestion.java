/*
 * Parses a search-suggestion response by building one SearchSuggestionListItem per entry of its
 * items array and keeping those that pass a type filter. The setters carry the caller's URLs,
 * keyword, flags and excluded uids, which each list item receives when it is created, so all
 * setters must be called before parse. parse throws EmptyDataSetException when no item is kept, so
 * a returned object always has a non-empty list.
 */
package com.ixvevel.np.data.model.search;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class SearchSuggestion implements IJsonModel {

    private List<SearchSuggestionListItem> items; // list of SearchSuggestionListItems
    private URLS urls;
    private boolean filterEnabled;
    // news item filters
    private boolean excludeFlag; // excludes top story, second top story and most popular items
    private boolean includeFlag; // accepts such items when they are more-gallery items
    private Set<String> excluded; // uids of items to exclude
    private boolean includeNews;
    private String keyword;

    public List<SearchSuggestionListItem> getItems() {
        return items;
    }

    @Override
    public IJsonModel parse(JsonReader jsonReader) throws IOException, ParseException, EmptyDataSetException, JSONException {

        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            String field = jsonReader.nextName();

            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                continue;
            }
            if ("items".equals(field)) {
                readItems(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // This covers an absent or null items field, a non-array value, and an array whose entries
        // were all filtered out.
        if (items == null || items.isEmpty()) {
            throw new EmptyDataSetException("SearchSuggestionListItems is null or empty");
        }
        return this;

    }

    private void readItems(JsonReader jsonReader) throws IOException, JSONException, ParseException {
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            List<SearchSuggestionListItem> suggestions = new ArrayList<>();
            while (jsonReader.hasNext()) {

                // Each entry gets its own item object, but all of them hold the same excluded set
                // reference passed to setExcluded.
                SearchSuggestionListItem listItem = new SearchSuggestionListItem(urls, keyword);
                // includeAll mirrors filterEnabled. With filtering on, every photo entry inside an
                // item is kept; with it off, only type-8 photo entries are kept.
                listItem.setIncludeAll(filterEnabled);
                listItem.setIncludeNews(includeNews);

                listItem.setExcludedUids(excluded);
                listItem.setIncludeFlag(includeFlag);
                listItem.setExcludeFlag(excludeFlag);
                // With skipFlag false, the item's live check never passes, and type 37 is excluded
                // from its catch-all, so type-37 news entries are always dropped in this path.
                listItem.setSkipFlag(false);
                listItem.parse(jsonReader);
                if (isAcceptable(listItem)) {
                    suggestions.add(listItem);
                }

            }
            items = suggestions;
            jsonReader.endArray();
        } else {
            jsonReader.skipValue();
        }
    }

    private boolean isAcceptable(SearchSuggestionListItem listItem) {
        if (listItem == null) {
            return false;
        }
        int type = listItem.getType();
        // With filtering on, only types 84 and 85 are kept; with it off, every parsed item is
        // kept. Example: types 84, 3, 85 with filterEnabled true keep the first and the last.
        return type == 84 || type == 85 || !filterEnabled;
    }

    public void setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
    }

    public void setUrls(URLS url) {
        this.urls = url;
    }

    public void setFlags(boolean excludeFlag, boolean includeFlag) {
        this.excludeFlag = excludeFlag;
        this.includeFlag = includeFlag;
    }

    public void setExcluded(Set<String> excluded) {
        this.excluded = excluded;
    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
