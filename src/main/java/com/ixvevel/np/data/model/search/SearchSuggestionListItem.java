/*
 * Parses one suggestion group: its name, uid, type and English section name, plus a list of news
 * entries or of photo-gallery entries. The URLS, keyword and filter flags arrive through the
 * constructor and setters and are applied while each nested entry is read, so changing them after
 * parse does not alter the stored lists. News entries pass through an OR of type-specific checks
 * that ends in a catch-all for other types. Photo entries pass a type-8 check and receive running
 * positions.
 */
package com.ixvevel.np.data.model.search;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;

import app.sections.SectionTypeMapper;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class SearchSuggestionListItem implements IJsonModel {

    /**
     * urls goes to every nested news and photo entry, while keyword goes only to news entries.
     */
    private final URLS urls;
    private final String keyword;
    private List<DorlaViaNewsListItem> newsItems; // used only when type is not photo gallery
    private String sectionNameEnglish; // english category name
    private int type;
    private String name;
    private String uid;
    /**
     * This value is read when pitems is parsed. If isPgNewFeed arrives after pitems in the JSON,
     * the photo entries were built with the value held at that moment.
     */
    private boolean isPgNewFeed = true;
    private List<PhotoGalleryListItem> photoItems; // used only when type = photo gallery
    // news items filters
    private boolean includeNews;

    private boolean includeAll;
    private boolean excludeFlag;// excludes top story, second top story and most popular items
    private boolean includeFlag;// accepts such items when they are more-gallery items
    private boolean skipFlag; // accepts live items
    private Set<String> excludedUids;// uids of items to exclude

    public SearchSuggestionListItem(URLS url, String keyword) {
        this.urls = url;
        this.keyword = keyword;
    }


    public void setExcludeFlag(boolean excludeFlag) {
        this.excludeFlag = excludeFlag;
    }

    public void setIncludeAll(boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setIncludeNews(boolean includeNews) {
        this.includeNews = includeNews;
    }

    public void setSkipFlag(boolean skipFlag) {
        this.skipFlag = skipFlag;
    }

    public void setExcludedUids(Set<String> excludedUids) {
        this.excludedUids = excludedUids;
    }

    public void setIncludeFlag(boolean includeFlag) {
        this.includeFlag = includeFlag;
    }

    public int getType() {
        return type;
    }


    public List<? extends GenericListItem> getItemList() {
        // The choice rests on type, which is set from tn. An item without tn has type 0 and
        // returns the news list, which is null if no nitems array was read.
        if (84 == type) {
            return photoItems;
        }
        return newsItems;
    }

    public String getName() {
        return name;
    }

    public String getSectionNameEnglish() {
        return sectionNameEnglish;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public SearchSuggestionListItem parse(JsonReader jsonReader) throws IOException, JSONException, ParseException {

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String field = jsonReader.nextName();

            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
                continue;
            }

            // Both nitems and pitems are read whatever tn says. tn only sets the type used later
            // by getItemList and by the parent's filter.
            switch (field) {
                case "name":
                    name = jsonReader.nextString();
                    break;
                case "uid":
                    uid = jsonReader.nextString();
                    break;
                case "tn":
                    type = SectionTypeMapper.getTypeId(jsonReader.nextString());
                    break;
                case "sectionNameEnglish":
                    sectionNameEnglish = jsonReader.nextString();
                    break;
                case "nitems":
                    readNewsItems(jsonReader);
                    break;
                case "pitems":
                    readPhotoItems(jsonReader);
                    break;
                case "isPgNewFeed":
                    isPgNewFeed = "true".equalsIgnoreCase(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        release();

        return this;
    }

    private void readNewsItems(JsonReader jsonReader) throws IOException, JSONException, ParseException {
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            List<DorlaViaNewsListItem> newsTmpItems = new ArrayList<>();
            while (jsonReader.hasNext()) {

                DorlaViaNewsListItem listItem = new DorlaViaNewsListItem(urls, keyword);
                listItem.setMultiBannerMode(false);
                listItem.setCompactMode(false);
                listItem.setHideCarousel(includeNews);
                listItem.parse(jsonReader);

                if (isAcceptable(listItem)) {
                    newsTmpItems.add(listItem);
                }

                // Because the list is assigned inside the loop, an empty nitems array leaves
                // newsItems unchanged (null on a new item). An empty pitems array, by contrast,
                // stores an empty list.
                newsItems = newsTmpItems;
            }
            jsonReader.endArray();
        } else {
            jsonReader.skipValue();
        }
    }

    private void readPhotoItems(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            List<PhotoGalleryListItem> photoItemsTmp = new ArrayList<>();
            int pos = 0;
            while (jsonReader.hasNext()) {
                PhotoGalleryListItem listItem = new PhotoGalleryListItem(urls, isPgNewFeed).parse(jsonReader);
                // Keeps type-8 entries, or every entry when includeAll is set, and positions count
                // only type-8 entries starting from 1. Example: types 8, 5, 8 with includeAll true
                // keep all three, with positions 1 and 2 on the type-8 entries and none set on the
                // type-5 entry.
                if (isTypeMatch(listItem, 8)) {
                    if(listItem.getType()==8){
                        pos++;
                        listItem.setPosition(pos);
                    }
                    photoItemsTmp.add(listItem);
                }
            }
            photoItems = photoItemsTmp;
            jsonReader.endArray();
        } else {
            jsonReader.skipValue();
        }
    }

    private boolean isRelevantNewsItem(DorlaViaNewsListItem listItem) {
        // Types 19, 20 and 24 also need to be either not a more-gallery item or covered by
        // includeFlag. The uid check applies to these types only, so entries of other types are
        // never dropped by uid.
        int type = listItem.getType();
        /* Top story(19), second top story(20) and most popular(24), unless the exclude flag is set */
        if ((type == 19 || type == 20 || type == 24) && !excludeFlag
                && (!listItem.isMoreGallery() || includeFlag)) {
            /* Skip items whose uid is in the excluded set */
            return excludedUids == null || !excludedUids.contains(listItem.getUID());
        }
        return false;
    }

    private boolean isTypeMatch(GenericListItem listItem, int type) {
        if(listItem == null){
            return false;
        }
        // A set includeAll overrides the type comparison, so any non-null item matches.
        return listItem.getType() == type || includeAll;
    }

    private boolean isTextItem(DorlaViaNewsListItem listItem) {
        if (includeAll) {
            // TextUtils.isEmpty is true for both null and "", so type 1 and 27 entries need a real
            // category. Without includeAll, no entry of those types is kept at all.
            return ((listItem.getType() == 1 || listItem.getType() == 27) && !TextUtils.isEmpty(listItem.getCategory()));
        }
        return false;
    }

    private boolean isLiveItem(DorlaViaNewsListItem listItem) {
        return skipFlag && listItem.getType() == 37;
    }

    private boolean hasLinkItem(DorlaViaNewsListItem listItem) {
        return listItem.getType() == 44 && listItem.getFeaturedBanners() != null;
    }

    private boolean isFourPhotoItem(DorlaViaNewsListItem listItem) {
        // Exactly four micro apps are required, so a type-77 entry with three or five is rejected.
        return listItem.getType() == 77 && listItem.getMicroApps() != null && listItem.getMicroApps().size() == 4;
    }

    private boolean hasSectionItem(DorlaViaNewsListItem listItem) {
        return listItem.getType() == 45 && listItem.getCustomBanner() != null;
    }

    private boolean hasRelatedItems(DorlaViaNewsListItem listItem) {
        return listItem.getType() == 41 && listItem.getBannerImages() != null && !listItem.getBannerImages().isEmpty();
    }

    private boolean isAcceptable(DorlaViaNewsListItem listItem) {
        // Each listed type can pass only through its own check, because isOtherType rejects all of
        // them, while any type outside that list is accepted unconditionally. Example: type 41
        // with an empty banner list fails both hasRelatedItems and isOtherType and is dropped, but
        // type 3 is kept by isOtherType.
        return isRelevantNewsItem(listItem)
                || isTextItem(listItem)
                || isLiveItem(listItem)
                || hasLinkItem(listItem)
                || isFourPhotoItem(listItem)
                || hasSectionItem(listItem)
                || hasRelatedItems(listItem)
                || isOtherType(listItem);
    }

    /**
     * Returns true for items whose type is none of the types checked
     * separately (1, 19, 20, 24, 27, 37, 41, 44, 45, 77).
     *
     * @param listItem
     * @return true for items of any other type
     */
    private boolean isOtherType(DorlaViaNewsListItem listItem) {
        // A type given its own check above must also be listed here, or this method keeps
        // accepting every entry of that type.
        int type = listItem.getType();
        return type != 1 && type != 24 && type != 27
                && type != 37 && type != 41 && type != 77
                && type != 19 && type != 20 && type != 44 && type != 45;
    }

    @Override
    public void release() {

    }
}
