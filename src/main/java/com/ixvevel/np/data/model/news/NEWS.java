/*
 * Parses a news list response into a filtered list of items and serves it through ListSource.
 * Callers configure it through setters first (URLS, section id, display flags, excluded ids,
 * placeholder indexes, pinned items), because parseItems reads those fields while each item is
 * parsed. parse reads state, two URL templates, pagination and the items array. parseItems keeps
 * only the items that pass shouldKeepItem, insertSeparators then adds placeholder items of fixed
 * types at configured positions and stores the list, and pinned items supplied through
 * setPinnedItems are spliced in last. An empty result makes parse throw EmptyDataSetException.
 */
package com.ixvevel.np.data.model.news;

import data.list.ListSource;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.Pagination;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.detail.PinnedItem;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class NEWS implements IJsonModel, ListSource {

    /**
     * Set only by insertSeparators after filtering, then extended in place by insertPinnedItems.
     * It stays null until an items array is parsed.
     */
    private List<DorlaViaNewsListItem> items;

    private Pagination pagination;

    private String state;
    private String msUrl, mvUrl;
    private URLS urls;

    /**
     * Maps a list position to a pinned item. hasPinnedItems becomes true only after setPinnedItems
     * receives a non-empty map. In that mode parse inserts the map's items; otherwise parse
     * records the pinned items it finds into this map without inserting them.
     */
    private HashMap<Integer, PinnedItem> pinnedItems;
    private boolean hasPinnedItems;

    private boolean showGallery;

    private boolean videoEnabled;
    private String sectionId;

    private boolean showBadge;

    private boolean muted;

    private boolean compact;

    private boolean suppressTypes;
    private boolean allowReplies;
    private Set<String> excludedIds;
    private boolean loadMoreEnabled = true;

    /**
     * Each value is the requested list position of a placeholder item of that type. The default -1
     * means that placeholder is not added.
     */
    private int type17Index = -1, type18Index = -1, type21Index = -1, type25Index = -1,
            type73Index = -1, type29Index = -1, type75Index = -1, type81Index = -1, type82Index = -1,
            type78Index = -1,type83Index = -1;

    /**
     * Returns the smaller value, b on a tie: smallerOf(15, 10) is 10, so a position past the end
     * appends the placeholder. Callers pass a non-negative a and a list size, so b - a cannot
     * overflow.
     */
    private int smallerOf(int a, int b) {
        if (b - a <= 0) {
            return b;
        }
        return a;
    }

    private boolean isType45WithContent(DorlaViaNewsListItem item) {
        return item.getType() == 45 && item.getCustomBanner() != null;
    }

    private boolean isType44WithContent(DorlaViaNewsListItem item) {
        return item.getType() == 44 && item.getFeaturedBanners() != null;
    }

    private boolean isType77WithMicroApps(DorlaViaNewsListItem item) {
        // Type 77 is kept only when it carries exactly four micro apps; with three or five it is
        // dropped.
        return item.getType() == 77 && item.getMicroApps() != null && item.getMicroApps().size() == 4;
    }

    /**
     * Each insert shifts the items after it, so a key refers to the list as it stands when that
     * entry goes in. A key larger than the current size throws IndexOutOfBoundsException.
     */
    private void insertPinnedItem(Integer i, PinnedItem item) {
        items.add(i, item.getItem());
    }

    /**
     * Nothing is inserted unless setPinnedItems supplied a non-empty map. Entries go in in HashMap
     * iteration order.
     */
    private void insertPinnedItems() {
        if (!hasPinnedItems || pinnedItems.isEmpty()) return;
        pinnedItems.forEach(this::insertPinnedItem);
    }

    private void parseItems(JsonReader reader)
            throws IOException, JSONException, ParseException {
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray();
            ArrayList<DorlaViaNewsListItem> configs = new ArrayList<>();
            // Counts only items that pass the filter, so it equals the item's position in configs
            // before placeholders are added.
            int unfilteredIndex = 0;
            while (reader.hasNext()) {
                // Each item receives the section id and display modes before it parses, so the
                // matching setters have an effect only if they run before parse.
                DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
                item.setMultiBannerMode(this.showGallery);
                item.setCompactMode(this.compact);
                item.setHideCarousel(this.showBadge);

                item.parse(reader);

                // A dropped item has already been consumed by item.parse, so the reader stays on
                // the next array element.
                if (!shouldKeepItem(item)) continue;
                applyMutedToItem(item);

                configs.add(item);

                recordPinnedItem(unfilteredIndex, item);

                unfilteredIndex++;
            }
            reader.endArray();

            // insertSeparators also assigns this.items, so insertPinnedItems must run after it.
            insertSeparators(configs);

            insertPinnedItems();
        } else
            reader.skipValue();
    }

    private void recordPinnedItem(int unfilteredIndex, DorlaViaNewsListItem item) {
        // Recording happens only when no pinned map was supplied. Indexes never repeat, because
        // the counter grows with every kept item.
        if (!item.isPinned() || hasPinnedItems) return;
        if (pinnedItems == null) pinnedItems = new HashMap<>();
        pinnedItems.put(unfilteredIndex, new PinnedItem(unfilteredIndex, item));
    }

    private void insertSeparators(ArrayList<DorlaViaNewsListItem> configs) {
        // Placeholders go in one after another, each into the list that already holds the earlier
        // ones, so later indexes count earlier placeholders. With 10 kept items, type29Index 3 and
        // type17Index 5, type 29 lands at 3 and type 17 at 5 of the 11-item list. An empty list
        // gets no placeholders.
        if (type29Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type29Index, configs.size());
            DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(29);
            configs.add(f, item);
        }
        if (type17Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type17Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(17);
            configs.add(f, item);
        }
        if (type18Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type18Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(18);
            configs.add(f, item);
        }
        if (type21Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type21Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(21);
            configs.add(f, item);
        }
        if (type25Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type25Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(25);
            configs.add(f, item);
        }
        if (type73Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type73Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(73);
            configs.add(f, item);
        }
        if (type75Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type75Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(75);
            configs.add(f, item);
        }
        if (type81Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type81Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(81);
            configs.add(f, item);
        }
        if (type82Index >= 0 && !configs.isEmpty()) {
            int f = smallerOf(type82Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(82);
            configs.add(f, item);
        }
        // Types 78 and 83 are added only for an index of 1 or more, while the types above also
        // accept 0.
        if (type78Index > 0 && !configs.isEmpty()) {
            int f = smallerOf(type78Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(78);
            configs.add(f, item);
        }
        if (type83Index > 0 && !configs.isEmpty()) {
            int f = smallerOf(type83Index, configs.size());
            final DorlaViaNewsListItem item = new DorlaViaNewsListItem(urls, sectionId);
            item.setType(83);
            configs.add(f, item);
        }

        this.items = configs;
    }

    public String getMvUrl() {
        return mvUrl;
    }

    public List<DorlaViaNewsListItem> getNewsItems() {
        return items;
    }

    public HashMap<Integer, PinnedItem> getPinnedItems() {
        return pinnedItems;
    }

    public String getState() {
        return state;
    }

    /**
     * Types 1 and 27 survive only when video is enabled and the item has a non-empty category.
     */
    private boolean isVideoItem(DorlaViaNewsListItem item) {
        return videoEnabled
                && (item.getType() == 1 || item.getType() == 27)
                && !TextUtils.isEmpty(item.getCategory());
    }

    private boolean isGalleryItem(DorlaViaNewsListItem item) {
        return showGallery && item.getType() == 37;
    }

    private boolean isType41WithItems(DorlaViaNewsListItem item) {
        return item.getType() == 41 && item.getBannerImages() != null && !item.getBannerImages().isEmpty();
    }

    /**
     * isGenericItem keeps every type not named in the other checks. Types 1, 19, 20, 24, 27, 37,
     * 41, 44, 45 and 77 are kept only when their own check passes.
     */
    private boolean shouldKeepItem(DorlaViaNewsListItem item) {
        return isUnseenCardType(item)
                || isVideoItem(item)
                || isGalleryItem(item)
                || isType44WithContent(item)
                || isType77WithMicroApps(item)
                || isType45WithContent(item)
                || isType41WithItems(item)
                || isGenericItem(item);
    }

    /**
     * Types 19, 20 and 24 are dropped when the skip flag is set, when the item is a more-gallery
     * item and the show flag is off, or when its UID is in excludedIds. A null excludedIds
     * excludes nothing.
     */
    private boolean isUnseenCardType(DorlaViaNewsListItem item) {
        int type = item.getType();
        return (type == 19 || type == 20 || type == 24)
                && !suppressTypes
                && (!item.isMoreGallery() || allowReplies)
                && (excludedIds == null || !excludedIds.contains(item.getUID()));
    }

    private boolean isGenericItem(DorlaViaNewsListItem item) {
        int type = item.getType();
        return type != 1 && type != 24 && type != 27 && type != 37 && type != 41
                && type != 77 && type != 19 && type != 20 && type != 44 && type != 45;
    }

    /**
     * For types 23 and 31 that have video data, the muted flag is copied into the video data's
     * liveEnabled. Other items are left unchanged.
     */
    private void applyMutedToItem(DorlaViaNewsListItem item) {
        if (item.getType() == 23 && item.getVideoData() != null) {
            item.getVideoData().setLiveEnabled(muted);
        } else if (item.getType() == 31 && item.getVideoData() != null) {
            item.getVideoData().setLiveEnabled(muted);
        }
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (key) {
                case "state":
                    state = reader.nextString();
                    break;
                case "ms":
                    // Each "<msid>" in the template is replaced by the value, so 123 turns
                    // a/<msid>/b into a/123/b. An empty value leaves msUrl null. urls must be set
                    // before parse reaches this key.
                    String msid = reader.nextString();
                    if (!TextUtils.isEmpty(msid))
                        msUrl = urls.msValue().replace("<msid>", msid);
                    break;
                case "mv":
                    // The mv value fills the same placeholder in a separate template, with the
                    // same empty-value rule.
                    String mv = reader.nextString();
                    if (!TextUtils.isEmpty(mv))
                        mvUrl = urls.mvValue().replace("<msid>", mv);
                    break;
                case "pg":
                    pagination = new Pagination().parse(reader);
                    break;
                case "items":
                    parseItems(reader);
                    break;
                default:
                    reader.skipValue();
            }

        }

        reader.endObject();

        // Thrown when the items key is missing, null or not an array, or when every item was
        // filtered out and no pinned item was inserted. Placeholders are added only to a non-empty
        // list, so they cannot prevent this.
        if (items == null || items.isEmpty()) {
            throw new EmptyDataSetException("newsListItems is null or empty");
        }

        return this;
    }

    public void setReserved(boolean muted) {

    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setType29Index(int type29Index) {
        this.type29Index = type29Index;
    }

    @Override
    public int getCount() {
        // Reports the pagination's total pages, or 0 when no pg object was parsed.
        return pagination != null ? pagination.getTotalPages() : 0;
    }

    public void setType82Index(int type82Index) {
        this.type82Index = type82Index;
    }

    @Override
    public int getOffset() {
        // Reports the pagination's per-page size as the offset, or 0 when no pg object was parsed.
        return pagination != null ? pagination.getPerPage() : 0;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public void setShowGallery(boolean showGallery) {
        this.showGallery = showGallery;
    }

    public void setType81Index(int type81Index) {
        this.type81Index = type81Index;
    }

    public void setUrls(URLS urls1) {
        this.urls = urls1;
    }

    public void setFlags(boolean skipSeen, boolean showSeen) {
        // skipSeen becomes suppressTypes and showSeen becomes allowReplies; isUnseenCardType reads
        // both.
        this.suppressTypes = skipSeen;
        this.allowReplies = showSeen;
    }

    public void setExcludedIds(Set<String> excludedIds) {
        this.excludedIds = excludedIds;
    }

    /**
     * An empty map is ignored and leaves parse in recording mode. A non-empty map switches parse
     * to inserting these items. A null map throws NullPointerException.
     */
    public void setPinnedItems(HashMap<Integer, PinnedItem> pinnedItems) {
        if (pinnedItems.isEmpty()) return;
        hasPinnedItems = true;
        this.pinnedItems = pinnedItems;
    }

    public void setType78Index(int type78Index) {
        this.type78Index = type78Index;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setType83Index(int type83Index) {
        this.type83Index = type83Index;
    }

    public void setType75Index(int type75Index) {
        this.type75Index = type75Index;
    }

    public void setType73Index(int type73Index) {
        this.type73Index = type73Index;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setIndexes(int first, int second, int third) {
        this.type17Index = first;
        this.type21Index = second;
        // The type 18 position is derived from the first slot. A first slot of 4 puts type 17 at 4
        // and requests type 18 at 6, which leaves one entry between them once type 17 is in place.
        // A negative first slot disables both.
        this.type18Index = first < 0 ? -1 : first + 2;
        this.type25Index = third;
    }

    public String getMsUrl() {
        return msUrl;
    }
}
