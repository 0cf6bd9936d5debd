/*
 * Inserts ad placeholder items into the story lists of a news section. Ads are spaced a configured
 * number of items apart and capped by the remaining full-screen impressions reported by
 * FullScreenAdsValidityManager. applyFullScreenAds checks readiness and whether the ad is due this
 * session. insertAdsIntoSections then walks the section's lists in order, adds ads in place and
 * carries the leftover spacing from one list to the next. The leftover offset is stored in
 * slotPositions under the next section's position, so consecutive sections keep even spacing; the
 * map is cleared whenever the app changes foreground state.
 */
package com.ixvevel.np.shared.fullscreenads;

import app.resources2.StringIds;

import android.content.Context;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.BaseAdsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import app.analytics3.MasterFeedCacheEntry;

import app.logging2.RemoteLogger;

import java.util.HashMap;
import java.util.List;

public class FullScreenAdManger extends BaseAdsManager implements AdPreferencesLoader.AdPreferencesListener {
    private URLS urls;

    /**
     * Carried slot offset per section position; an absent key means no carry and reads back as
     * Integer.MIN_VALUE.
     */
    private HashMap<Integer, Integer> slotPositions = new HashMap<Integer, Integer>();

    public static FullScreenAdManger getInstance(Context context) {
        return ((SharedApplication) AppComponentManager.getInstance(context)).getFullScreenAdManager();
    }

    /**
     * News lists get a news-shaped ad item and every other list gets a movie-shaped one, so the ad
     * matches the list it is inserted into.
     */
    private GenericListItem createAdItem(LIST_TYPE type) {
        if (type.equals(LIST_TYPE.NEWS_LIST_ITEM)) {
            return createNewsAdItem();
        } else {
            return createMovieAdItem();
        }
    }

    /**
     * Only DorlaViaNewsListItem counts as news; any other item type falls back to movie.
     */
    private LIST_TYPE getListType(GenericListItem item) {
        if (item instanceof DorlaViaNewsListItem) {
            return LIST_TYPE.NEWS_LIST_ITEM;
        }
        return LIST_TYPE.MOVIE_LIST_ITEM;
    }


    private GenericListItem createMovieAdItem() {
        MovieListItem item;
        // urls stays null until onFeedAvailable supplies a feed, so items created before that get
        // a null value.
        item = new MovieListItem(urls);
        item.setType(76);
        return item;
    }

    private GenericListItem createNewsAdItem() {
        DorlaViaNewsListItem item;
        // The ad headline comes from a localized string resource.
        String headLine = context.getResources().getString(StringIds.ad);
        item = new DorlaViaNewsListItem(urls, headLine);
        item.setType(76);
        return item;
    }

    private int getSavedPosition(int index) {
        if (slotPositions.containsKey(index)) {
            return slotPositions.get(index);
        }
        // Integer.MIN_VALUE is the sentinel for no saved offset; callers compare against it rather
        // than using it as an index.
        return Integer.MIN_VALUE;
    }

    private void savePosition(int index, int position) {
        slotPositions.put(index, position);
    }

    public enum LIST_TYPE {
        NEWS_LIST_ITEM,
        MOVIE_LIST_ITEM
    }

    public FullScreenAdManger(Context context) {
        super(context);
    }

 

    @Override
    protected void initAds() {
        // Ready at once with no loading of its own; ad limits and timing are read from
        // FullScreenAdsValidityManager instead.
        markAsReady();
    }

    @Override
    public void onAdsError(String sessionId, VolleyError volleyError) {

    }

    /**
     * Left empty: this manager reads the ad config through FullScreenAdsValidityManager.getCtnAds.
     */
    @Override
    public void onAdsPrefsLoaded(String prefsId, ADSPREFS adsprefs) {

    }

    public void clearSlotPositions(){
        slotPositions.clear();
    }

    /**
     * index is the story's offset from sectionInfo.position, and that position also keys the
     * offset carried in from the previous section.
     */
    public void applyFullScreenAds(SectionInfo sectionInfo, int storyItemIndexInGroup) {
        if (isReady()) {
            FullScreenAdsValidityManager fullScreenAdsValidityManager = FullScreenAdsValidityManager.getInstance(context);
            // All three checks must pass: manager present, CTN config loaded, and this session due
            // for full-screen ads; otherwise nothing is changed or saved.
            if (fullScreenAdsValidityManager != null &&
                    fullScreenAdsValidityManager.getCtnAds() != null &&
                    fullScreenAdsValidityManager.shouldShowAds(FullScreenAdsValidityManager.ADType.FULLSCREEN_CTN)) {
                int index = storyItemIndexInGroup - sectionInfo.position;
                int nextSlot = getSavedPosition(sectionInfo.position);
                List<List<GenericListItem>> itemLists = sectionInfo.itemLists;
                // Sections with no lists, or of type 9, get no ads but still pass the carried
                // offset on to the next section.
                if (itemLists != null && itemLists.size() > 0 && sectionInfo.section.getType() != 9) {
                    insertAdsIntoSections(fullScreenAdsValidityManager, index, nextSlot, sectionInfo);
                } else {
                    // The offset drops by one, so the next section's first ad lands one position
                    // earlier; the sentinel passes through unchanged because subtracting from
                    // Integer.MIN_VALUE would wrap around.
                    savePosition(sectionInfo.position + 1, nextSlot == Integer.MIN_VALUE ? nextSlot : nextSlot - 1);
                }

            }
        }
    }

    /**
     * Mutates the lists in sectionInfo in place. Example with page gap 2 (screenGap 3), index 0
     * and no saved offset: the first list of 5 starts at nextSlot -1 and gets ads at 2 and 5,
     * growing to 7. nextSlot then reaches 8, so the carried offset is 8 - 7 - 3 = -2. The next
     * list starts at -2 + 3 = 1, keeping two stories between ads across the list boundary.
     */
    private void insertAdsIntoSections(FullScreenAdsValidityManager fullScreenAdsValidityManager,
                                       int index, int savedOffset, SectionInfo sectionInfo) {
        RemoteLogger.debug("FullScreenAdManger", "modifying list Items");
        List<List<GenericListItem>> sectionItemLists = sectionInfo.getItemLists();
        // Computed once: with a carried offset every non-empty list is processed; otherwise lists
        // before the one holding index are skipped.
        boolean slotPresent = savedOffset != Integer.MIN_VALUE;
        // Local budget for this call only; each inserted ad lowers it, and insertion stops at
        // zero.
        int totalSlotsAvailable = fullScreenAdsValidityManager.getRemainingFullScreenImpressions();
        // One more than the page gap, so pageGap stories sit between consecutive ads.
        int screenGap = fullScreenAdsValidityManager.getCtnAds().getPageGap() + 1;
        RemoteLogger.debug("FullScreenAdManger", "screenGap: " + screenGap);
        RemoteLogger.debug("FullScreenAdManger", "totalSlotsAvailable: " + totalSlotsAvailable);
        // Running total of items in the lists seen so far, including ads inserted into them.
        int itemsUpto = 0;
        for (List<GenericListItem> itemsList : sectionItemLists) {
            // Null or empty lists are skipped entirely and change neither itemsUpto nor the
            // carried offset.
            if (itemsList != null && itemsList.size() > 0) {
                LIST_TYPE listType = getListType(itemsList.get(0));
                int currentListSize = itemsList.size();
                itemsUpto += currentListSize;

                // Skip lists that end at or before index unless an offset is being carried in.
                if (!(itemsUpto > index || slotPresent)) {
                    continue;
                }

                int nextSlot;
                /* now iterate in this list from here & update savedOffset */

                if (savedOffset == Integer.MIN_VALUE) {
                    // Equal only when no earlier list added items, so index already counts from
                    // the start of this list.
                    if (itemsUpto == currentListSize) {
                      //beginning of list , so start from 0 index
                        nextSlot = (index - 1);
                    } else {
                        int listBeginningIndex = (itemsUpto - currentListSize);
                        // Converts index to a position inside this list; the extra -1 makes the
                        // first step of screenGap land pageGap positions after the story.
                        nextSlot = (index - listBeginningIndex - 1);
                    }
                } else {
                    nextSlot = savedOffset;
                }

                // Each pass steps by screenGap; a step past the end exits the loop with nextSlot
                // holding the overshoot.
                while (nextSlot < itemsList.size() && totalSlotsAvailable > 0) {
                    // A negative carried offset plus the gap can still be negative; clamping to 0
                    // puts the ad at the head of the list.
                    nextSlot = Math.max(nextSlot + screenGap, 0);
                    if (nextSlot < itemsList.size()) {
                        /* eligible to apply ad */
                        RemoteLogger.debug("FullScreenAdManger", "inserting ads at position->" + nextSlot);
                        // Inserting shifts later items right, which is why the step from here is
                        // screenGap rather than pageGap.
                        itemsList.add(nextSlot, createAdItem(listType));
                        itemsUpto++;
                        totalSlotsAvailable = totalSlotsAvailable - 1;
                    }
                }
                // Overshoot past this list's end, less screenGap so the next list's first step
                // adds it back.
                savedOffset = nextSlot - itemsList.size() - screenGap;
            }
        }
        // Stored under the next section's position, where applyFullScreenAds reads it for that
        // section.
        savePosition(sectionInfo.position + 1, savedOffset);
        sectionInfo.setItemLists(sectionItemLists);
    }

    @Override
    public void onFeedAvailable(String sesionId, MasterFeedCacheEntry masterFeedCacheEntry) {
        super.onFeedAvailable(sesionId, masterFeedCacheEntry);
        if (masterFeedCacheEntry != null) {
            // Caches the URLs for ad items created later; a null entry keeps the previous value.
            this.urls = masterFeedCacheEntry.getFeed().getUrls();
        }
    }

    @Override
    public void onAppStateChanged(boolean isForegrond) {
        super.onAppStateChanged(isForegrond);
        // Spacing restarts from scratch after any foreground or background switch.
        clearSlotPositions();
    }


    @Override
    public void onAppLaunched(boolean isFirstTime) {
        super.onAppLaunched(isFirstTime);
    }
}
