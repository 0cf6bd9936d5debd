/*
 * Adapts a list of detail-page items where some rows are ad slots. AdRequestData rows show native
 * CTN ads, StoryAdViewItem rows show DFP ads that a CTN backfill can replace, and every other item
 * goes to the subclass through bindCustomItem. Ad unit ids come from the DetailsAd given to
 * setDetailsAd and are picked by each row's slot index. Loaded and pending CTN ads sit in a map
 * that adCache keeps for this adapter, keyed by row position joined with the ad unit id. When a
 * load completes, the callback stores the result and calls notifyItemChanged, so the row gets a
 * new view type and is bound again. configure must run before DFP rows bind, since it creates
 * requestIds.
 */
package ads.detail;

import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.AdTarget;
import app.ads2.Ad;
import app.ads2.ItemSelection;

import app.ads.model.AdModelBase;
import app.ads.model.AdRequestData;

import app.feed.AnalyticsParams;
import app.feed.DeeplinkLauncher;

import app.logging2.RemoteLogger;

import app.recycler2.ItemListAdapter;
import app.recycler2.TypedItemAdapter;
import app.recycler2.RequestRecyclerAdapter;

import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.volley.VolleyRequestHelper;

import ads.AdConfig2;
import dfp.CtnAdContainerProvider;
import ads.render.NativeAdAdapter;

import ads2.ViewTypes;

import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.news.detail.storymodels.StoryAdViewItem;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class DetailAdsAdapter<T extends AdModelBase> extends ItemListAdapter<T> implements DorlaViaAdViewContainer.CtnBackFillCall {
    private AdTarget adConfig;
    private String adKey;
    private String adUnitPath;
    /**
     * View type returned for a StoryAdViewItem row that has a DFP ad unit id; rows without one use
     * base_dfp_item instead.
     */
    private int adViewType = ResourceIds.dfp_ad_item;
    /**
     * Holds this adapter's cache map and issues CTN requests; it is set by configure or
     * setDetailsAd, created in bindAdItem when still null, and destroyed when the adapter leaves
     * its RecyclerView.
     */
    private AdManager adCache;
    /**
     * Ad slot sent with each CTN request, filled from configure's sectionId argument; while it is
     * empty, requestAd does nothing.
     */
    private String adClient;
    private CharSequence sectionTitle;
    /**
     * Chooses the slide variant of the slot type and is copied onto every ItemSelection this
     * adapter prepares.
     */
    private boolean slideMode;
    protected long sectionId;
    private String sectionName;
    /**
     * Request ids for DFP loads, keyed by ad unit path joined with row position, so binding the
     * same row again reuses the id drawn the first time.
     */
    private HashMap<String, Integer> requestIds;
    protected PublicationsManager.PubLang pubLang;
    private boolean useCustomTag;
    private boolean inVisibleScreen;
    /**
     * Source of every ad unit id; while it is null, getAdUnitId returns null and no ad row asks
     * for an ad.
     */
    private DetailsAd detailsAd;

    public DetailAdsAdapter(int objId, PublicationsManager.PubLang pubLang) {
        super(objId);
        this.pubLang = pubLang;
    }

    protected abstract void bindCustomItem(TypedItemAdapter.TypedViewHolder holder, int position, AdModelBase item);

    /**
     * Binds a CTN row, or, when the holder is null, only makes sure a request exists. The cache
     * entry decides the step: a loaded entry (key TRUE) gives the selection to render, a pending
     * entry (key FALSE) renders nothing new, and no entry starts a request. That request stores a
     * pending entry first, so later binds don't send it twice.
     */
    private void bindAdItem(TypedItemAdapter.TypedViewHolder holder, Context context, int position, AdRequestData item) {
        String adUnitId = getAdUnitId(item.getSlotIndex(), true, false);
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        Map.Entry<Boolean, Object> adItem = getCachedAd(position, item.getSlotIndex(), true, false);
        // Created here only when neither configure nor setDetailsAd supplied a manager.
        if (adCache == null) {
            adCache = ColombiaAdsManager.getInstance(context)
                    .createRequest(context, pubLang);
        }
        ItemSelection selection = null;
        if (adItem != null && adItem.getKey()) {
            selection = (ItemSelection) adItem.getValue();
            // The row's ad type is applied again on every bind; only type 1 marks the selection
            // valid.
            selection.setValid(item.getAdType() == 1);
        } else if (adItem == null) {
            requestAd(context, adUnitId, position, item.getAdType(), null);
        }
        // A null holder, as passed by bindAllAds, fails this check, so those calls only trigger
        // requests.
        if (holder instanceof CtnAdHolder) {
            ((CtnAdHolder) holder).renderCtnAd(getRequestManager(), adCache, selection, getRecyclerView());
        }
    }

    /**
     * When the slot has no DFP unit id, the row only shows the section title. Otherwise a CTN
     * backfill already in the cache wins and the CTN group is shown. Failing that, the DFP group
     * is shown and a DFP load starts, which may later ask this adapter for backfill through
     * requestCtnBackFill.
     */
    private void bindDfpItem(DfpAdHolder holder, Context context, int position, StoryAdViewItem item) {
        String adUnitId = getAdUnitId(item.getSlotIndex(), false, false);
        if (TextUtils.isEmpty(adUnitId)) {
            if (holder != null)
                holder.setSectionTitle(sectionTitle);
            return; //no ad
        }
        if (!tryBindCtnAd(holder, position, item)) { //ctn not available, load dfp
            holder.getDfpGroup(holder).setVisibility(View.VISIBLE);
            holder.getCtnGroup(holder).setVisibility(View.GONE);
            // The last argument is the full CTN id for this row's slot; it is passed on only when
            // useCustomTag is set.
            holder.loadDfpAd(context, adUnitId, position, item, getAdUnitId(item.getSlotIndex(), false, true));
            if (!TextUtils.isEmpty(sectionTitle))
                holder.setSectionTitle(sectionTitle);
        } else {
            holder.getCtnGroup(holder).setVisibility(View.VISIBLE);
            holder.getDfpGroup(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the backfill entry under the full CTN id (fullId true) rather than the plain unit
     * id, and binds it only once it has finished loading. A found selection is marked valid and
     * backfill before binding; video items go through bindVideo and the rest through
     * bindInflatedView. Returns false when the holder has no CTN group or nothing is loaded, so
     * the caller falls back to DFP.
     */
    private boolean tryBindCtnAd(DfpAdHolder holder, int position, StoryAdViewItem item) {
        ViewGroup ctnGroup = holder.getCtnGroup(holder);
        if (ctnGroup != null) {

            Map.Entry<Boolean, Object> adItem = getCachedAd(position, item.getSlotIndex(), false, true);
            if (adItem != null && adItem.getKey()) {
                ItemSelection itemSelection = (ItemSelection) adItem.getValue();
                if (itemSelection != null) {
                    itemSelection.setValid(true);
                    itemSelection.setBackFill(true);
                    itemSelection.setSlideMode(slideMode);
                    if (itemSelection.getItem().getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO) {
                        NativeAdAdapter.bindVideo(adCache, itemSelection, ctnGroup);
                    } else {
                        NativeAdAdapter.bindInflatedView(getRequestManager(), adCache, itemSelection, ctnGroup, getRecyclerView());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the ad from DetailsAd by slot index, clamping an index past the end to the last entry:
     * with three DFP ads, slot 5 uses index 2. A CTN-only lookup returns null on an empty CTN
     * list, but when the CTN list is null it falls through to the DFP list. For DFP ads, fullId
     * selects the backfill code instead of the ad code; both are built with the ad unit path.
     */
    private String getAdUnitId(int index, boolean ctnOnly, boolean fullId) {
        if (detailsAd != null) {
            if (ctnOnly && detailsAd.getContentCtnAds() != null) {
                if (detailsAd.getContentCtnAds().isEmpty())
                    return null;
                index = Math.min(index, detailsAd.getContentCtnAds().size() - 1);
                return detailsAd.getContentCtnAds().get(index).getAdCode(getAdUnitPath());
            } else if (detailsAd.getContentDfpAds() != null && detailsAd.getContentDfpAds().size() > 0) {
                index = Math.min(index, detailsAd.getContentDfpAds().size() - 1);
                if (fullId)
                    return detailsAd.getContentDfpAds().get(index).getCtnBackFillCode(getAdUnitPath());
                else
                    return detailsAd.getContentDfpAds().get(index).getAdCode(getAdUnitPath());
            }
        }
        return null;
    }


    /**
     * Draws a random non-negative id the first time a key and position pair is seen, and returns
     * that same id afterwards; the pair is joined as a string, so key K at position 4 is stored as
     * K4.
     */
    private int getRequestId(String requestKey, int position) {
        String key = requestKey + position;
        if (requestIds.containsKey(key)) {
            return requestIds.get(key);
        } else {
            int requestId = new Random().nextInt(Integer.MAX_VALUE);
            requestIds.put(key, requestId);
            return requestId;
        }
    }

    /**
     * Builds the callbacks for one CTN request; key and position name the cache entry it writes.
     */
    private AdStateListener createAdListener(final String key, final int position, final int adType, final CtnAdContainerProvider listener) {
        return new AdStateListener() {
            @Override
            public void onAdClosed(Ad ad) {
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int errorCode) {
                RemoteLogger.debug("NewAdMob", "ctn request failed:"+key);
                // Dropping the pending entry lets the next bind of this row request again.
                DetailAdsAdapter.this.removeCachedAd(position, key);
            }

            @Override
            public void onAdReady(Ad ad, Object data) {
                RemoteLogger.debug("NewAdMob", "ctn onAdLoaded:"+key);
                ItemResponse loadedAd = (ItemResponse) data;
                // A response with neither paid nor organic items is not cached, so the pending
                // entry stays and this row is not requested again.
                if ((loadedAd.getPaidItems() != null && loadedAd.getPaidItems().size() > 0) || (loadedAd.getOrganicItems() != null && loadedAd.getOrganicItems().size() > 0)) {
                    ItemSelection itemSelection = new ItemSelection(1);
                    itemSelection.setResponse(loadedAd);
                    itemSelection.setValid(adType == 1);
                    itemSelection.setCarousel(loadedAd.isCarousel());
                    itemSelection.setSlideMode(slideMode);
                    // The TRUE entry replaces the pending one; notifying the row makes
                    // getItemViewTypeInternal and onBindItem run again with the loaded selection.
                    DetailAdsAdapter.this.cacheAd(position, key, new AbstractMap.SimpleEntry<>(Boolean.TRUE, itemSelection));
                    DetailAdsAdapter.this.notifyItemChanged(position);
                }
            }

            @Override
            public void onAdOpened(Object data) {
                 // Opens the ad's target through DeeplinkLauncher with this adapter's manager,
                 // publication and ad unit path.
                 DeeplinkLauncher.openAdItem(adCache, data, pubLang, getAdUnitPath());
            }
        };
    }

    /**
     * Returns the entry stored under the position joined with the unit id chosen by ctnOnly and
     * fullId; for example, position 3 with unit id U reads key 3U. Returns null when there is no
     * unit id, no map yet or no entry.
     */
    private Map.Entry<Boolean, Object> getCachedAd(int position, int slot, boolean ctnOnly, boolean fullId) {
        String adUnitId = getAdUnitId(slot, ctnOnly, fullId);
        if (!TextUtils.isEmpty(adUnitId)) {
            Map<String, Map.Entry<Boolean, Object>> map = adCache.getCached(this);
            if (map != null) {
                return map.get(position + adUnitId);
            }
        }
        return null;
    }

    /**
     * Walks every row and calls bindAdItem without a holder, so each CTN row that has a unit id
     * and no cache entry gets a request before it is shown.
     */
    private void bindAllAds(Context context) {
        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                AdModelBase item = getItemAt(i);
                if (item instanceof AdRequestData) {
                    bindAdItem(null, context, i, (AdRequestData) item);
                }
            }
        }
    }

    private void removeCachedAd(int position, String key) {
        Map<String, Map.Entry<Boolean, Object>> map = adCache.getCached(this);
        if (map != null) {
            map.remove(position + key);
        }
    }

    /**
     * Starts one CTN request for a row. The pending entry (FALSE, null) is stored before
     * enqueueing, so binds that arrive while the request runs see an entry and don't repeat it.
     */
    private void requestAd(Context context, String key, int position, int adType, CtnAdContainerProvider listener) {
        if (TextUtils.isEmpty(adClient))
            return;

        cacheAd(position, key, new AbstractMap.SimpleEntry<>(Boolean.FALSE, null));
        ColombiaAdsManager adManager = ColombiaAdsManager.getInstance(context);
        AdRequestBuilder adRequest = adManager.loaderForType(adCache, 1, 0);
        adRequest.setAdSlot(adClient);
        adRequest.setCustomId(key);
        adRequest.setSiteId(sectionName);
        adRequest.setDomain(adUnitPath);
        // Uses the parent publication's short name when there is one, else this publication's own.
        adRequest.setContentUrl(pubLang.parent!=null? pubLang.parent.shortName: pubLang.shortName);
        adRequest.setNonPersonalized(false);
        adRequest.setSlotId(adKey);
        // The category is built from the subclass's screen name.
        adRequest.setCategory("Show-" + getScreenName());
        adRequest.setRestrictedProcessing(true);
        adManager.enqueueAd(context, adCache, adRequest, createAdListener(key, position, adType, listener));

    }

    /**
     * Creates the per-adapter map and registers it with the manager on first use, then stores the
     * entry under the position joined with the key. This replaces any earlier entry for that row
     * and key.
     */
    private void cacheAd(int position, String key, Map.Entry<Boolean, Object> stringObjectEntry) {
        Map<String, Map.Entry<Boolean, Object>> entryMap = adCache.getCached(this);
        if (entryMap == null) {
            entryMap = new HashMap<>();
            adCache.putCached(this, entryMap);
        }
        entryMap.put(position + key, stringObjectEntry);
    }


    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context parent, ViewGroup group, int viewType, int position) {
        AdModelBase item = getItemAt(position);
        if (item instanceof AdRequestData) {
            if (viewType == ResourceIds.base_ctn_item) {
                return super.createViewHolder(parent, group, viewType, position);
            } else {
                AdRequestData adItem = (AdRequestData) item;
                Map.Entry<Boolean, Object> adItemPair = getCachedAd(position, adItem.getSlotIndex(), true, false);
                ItemSelection selection = null;
                if (adItemPair != null && adItemPair.getKey()) {
                    selection = (ItemSelection) adItemPair.getValue();
                    selection.setValid(adItem.getAdType() == 1);
                }
                TypedItemAdapter.TypedViewHolder holder = NativeAdAdapter.createViewHolder(parent, group, viewType, selection, getSlotType());
                return new CtnAdHolder(holder, getSlotType());
            }
        } else if (item instanceof StoryAdViewItem) {
            if (viewType == ResourceIds.base_dfp_item) {
                return super.createViewHolder(parent, group, viewType, position);
            } else {
                StoryAdViewItem storyAdItem = (StoryAdViewItem) item;
                return new DfpAdHolder(viewType, parent, group, position, pubLang, storyAdItem.getDfpAdType());
            }
        } else {
            return super.createViewHolder(parent, group, viewType, position);
        }
    }

    protected abstract String getScreenName();

    @Override
    protected int getItemViewTypeInternal(int position) {
        AdModelBase item = getItemAt(position);
        if (item instanceof AdRequestData) {
            AdRequestData adItem = (AdRequestData) item;
            Map.Entry<Boolean, Object> adObj = getCachedAd(position, adItem.getSlotIndex(), true, false);
            ItemSelection itemSelection = null;
            if (adObj != null && adObj.getKey()) {
                itemSelection = (ItemSelection) adObj.getValue();
                itemSelection.setValid(adItem.getAdType() == 1);
            }
            return NativeAdAdapter.getAdViewType(getSlotType(), itemSelection);
        } else if (item instanceof StoryAdViewItem) {
            StoryAdViewItem storyItem = (StoryAdViewItem) item;
            String adId = getAdUnitId(storyItem.getSlotIndex(), false, false);
            if (TextUtils.isEmpty(adId)) {
                return TextUtils.isEmpty(sectionTitle) ? ResourceIds.base_dfp_item : ResourceIds.base_dfp_item;
            }
            return adViewType;
        }
        return super.getItemViewTypeInternal(position);
    }

    protected int resolveItemViewType(int position, int viewType) {
        return viewType;
    }

    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        AdManager adCache = this.adCache;
        if (adCache != null) {
            adCache.destroy();
        }
        super.onRecyclerDetached(recyclerView);
    }


    /**
     * Slot type passed to NativeAdAdapter for CTN rows, switched by slideMode.
     */
    protected AdsSlotType getSlotType() {
        if (slideMode) {
            return AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE_SLIDE;
        }
        return AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE;
    }

    public String getAdUnitPath() {
        return adUnitPath;
    }

    @Override
    public final void onBindItem(TypedItemAdapter.TypedViewHolder holder, int position, T item) {
        if (item instanceof AdRequestData) {
            bindAdItem(holder,
                    holder.getItemView().getContext(), position, (AdRequestData) item);
        } else if (item instanceof StoryAdViewItem) {
            if (holder instanceof DfpAdHolder) {
                bindDfpItem(((DfpAdHolder) holder), holder.getItemView().getContext(), position, (StoryAdViewItem) item);
            }
        } else {
            bindCustomItem(holder, position, item);
        }
    }

    /**
     * Stores the request parameters: sectionId becomes the ad slot and assetId the slot id. A
     * fresh requestIds map is created, which discards earlier DFP request ids.
     */
    public void configure(AdManager manager, String sectionId, String sectionName, String assetId, AdTarget target, String adUnitPath) {
        this.adClient = sectionId;
        this.adCache = manager;
        this.adKey = assetId;
        this.adConfig = target;
        this.sectionName = sectionName;
        this.adUnitPath = adUnitPath;
        this.requestIds = new HashMap<>();
    }

    /**
     * Replaces the rows and at once starts CTN requests for every CTN row; the title is shown
     * later on DFP rows.
     */
    public void setItemsAndTitle(Context context, List<T> items, CharSequence sectionTitle) {
        this.sectionTitle = sectionTitle;
        replaceItems(items);
        bindAllAds(context);
    }

    /**
     * Supplies the ad ids and slide mode; a null manager keeps the current one. Rebinding all ads
     * here starts requests for CTN rows that had no unit id before.
     */
    public void setDetailsAd(Context context, DetailsAd detailsAd, AdManager adCache, boolean slideMode) {
        this.detailsAd = detailsAd;
        this.slideMode = slideMode;
        if (adCache != null)
            this.adCache = adCache;
        bindAllAds(context);
    }

    public void setAdKey(String key){
        adKey = key;
    }

    @Override
    public void requestCtnBackFill(Context context, String key, int position, Object obj, CtnAdContainerProvider listener) {
        if (obj != null && obj instanceof StoryAdViewItem) {
            int adType = ((StoryAdViewItem) obj).getAdType();
            requestAd(context, key, position, adType, listener);

        }
    }

    /**
     * Wraps a holder made by NativeAdAdapter; renderCtnAd casts it to
     * NativeAdAdapter.AdViewHolder, so the wrapped holder has to be one.
     */
    private static class CtnAdHolder<T> extends TypedItemAdapter.TypedViewHolder {

        private final RequestRecyclerAdapter.BaseViewHolder itemViewHolder;
        private final AdsSlotType slotType;

        protected CtnAdHolder(RequestRecyclerAdapter.BaseViewHolder itemViewHolder, AdsSlotType slotType) {
            super(itemViewHolder);
            this.itemViewHolder = itemViewHolder;
            this.slotType = slotType;
        }

        public void renderCtnAd(final VolleyRequestHelper requestHelper, final AdManager adRequest, final ItemSelection selection, final View container) {
            NativeAdAdapter.bindAdItem(requestHelper, (NativeAdAdapter.AdViewHolder) itemViewHolder, adRequest, selection, container);

        }
    }

    /**
     * Inner class, so it can reach the adapter's request ids and flags and pass the adapter to its
     * container as the backfill callback. The DFP view, both groups and the footer are looked up
     * inside the ad selector container.
     */
    private class DfpAdHolder<T> extends TypedItemAdapter.TypedViewHolder implements DFPAdViewContainer.DfpAdAttachedListener {


        private final ViewGroup footerGroup;
        private final ViewGroup dfpGroup;
        private final ViewGroup ctnGroup;
        private final View sectionContainer;
        private final View contentView;
        private final View headerView;
        private final DFPAdViewContainer dfpContainer;
        private final DorlaViaAdViewContainer ctnContainer;
        private final LanguageFontTextView titleText;
        private final StoryAdViewItem.DfpAdType dfpAdType;

        protected DfpAdHolder(int objId, Context context, ViewGroup parent, int viewId, PublicationsManager.PubLang pubLang, StoryAdViewItem.DfpAdType adType) {
            super(objId, context, parent);
            this.contentView = findView(ViewIds.ad_root);
            this.headerView = findView(ViewIds.dfp_sctitle);
            this.ctnContainer = (DorlaViaAdViewContainer) findView(ViewIds.prc_ad_selector);
            this.dfpContainer = ctnContainer.findViewById(ViewIds.ad_root);
            this.dfpGroup = ctnContainer.findViewById(ViewIds.dfp_group);
            this.ctnGroup = ctnContainer.findViewById(ViewIds.ctn_group);
            this.footerGroup = ctnContainer.findViewById(ViewIds.dfp_footer_group);
            this.sectionContainer = findView(ViewIds.sctitle_container);
            this.titleText = (LanguageFontTextView) findView(ViewIds.tvt);
            if (titleText != null) {
                titleText.setLanguage(pubLang.languageId);
            }
            this.dfpAdType = adType;
            // Only DFP_250 and DFP_2 rows show the container and listen for attachment; other
            // types hide it.
            if (adType == StoryAdViewItem.DfpAdType.DFP_250 || adType == StoryAdViewItem.DfpAdType.DFP_2) {
                ctnContainer.setVisibility(View.VISIBLE);
                dfpContainer.setDfpAdAttached(this);
            } else {
                ctnContainer.setVisibility(View.GONE);
            }
        }
        /**
         * Listeners are registered on attach and cleared with nulls on detach, so only attached
         * holders receive DFP attach and backfill calls.
         */
        private void attachListeners(DFPAdViewContainer.DfpAdAttachedListener dfpListener, DorlaViaAdViewContainer.CtnBackFillCall backFillCall) {
            if (ctnContainer != null && (dfpAdType == StoryAdViewItem.DfpAdType.DFP_250 || dfpAdType == StoryAdViewItem.DfpAdType.DFP_2)) {
                dfpContainer.setDfpAdAttached(dfpListener);
                ctnContainer.setCtnBackFillCall(backFillCall);
            }
        }

        @Override
        protected void onAttached() {
            super.onAttached();
            attachListeners(this, DetailAdsAdapter.this);
        }

        @Override
        protected void onDetached() {
            super.onDetached();
            attachListeners(null, null);
        }

        @Override
        public void onAdAttached() {
            if (footerGroup != null)
                footerGroup.setVisibility(View.GONE);
        }

        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutInfo, int direction) {
            super.overrideSpacingForDirection(outRect, layoutInfo, direction);
            if (contentView != null && contentView.getVisibility() != View.VISIBLE) {
                outRect.set(0, 0, 0, 0);
            }

        }

        public ViewGroup getCtnGroup(DfpAdHolder holder) {
            return holder.ctnGroup;
        }

        public ViewGroup getDfpGroup(DfpAdHolder holder) {
            return holder.dfpGroup;
        }

        /**
         * Builds the DFP request config and hands it to the container. Only the DFP_250 and DFP_2
         * types, matched by enum name ignoring case, load anything. The request id stays the same
         * across rebinds of a row, because getRequestId keeps it per unit path and position.
         */
        public void loadDfpAd(final Context context, String adUnitPath, int position, StoryAdViewItem item, String ctnTag) {
            String key = adUnitPath;
            String dfpType = item.getDfpAdType().name();
            final int requestCode = getRequestId(key, position);
            AdConfig2.Builder builder = new AdConfig2.Builder()
                    .setExtras(null)
                    .setLabel(adUnitPath)
                    .setStartIndex(ViewTypes.TYPE_THREE)
                    .setRetries(position)
                    .setDescription(String.valueOf(sectionId))
                    .setExtras(AnalyticsParams.buildAnalyticsParams(pubLang, context, DetailAdsAdapter.this.adUnitPath));
            if (DetailAdsAdapter.this.useCustomTag)
                builder.setUrl(ctnTag);

            if (dfpType.equalsIgnoreCase("dfp_250") || dfpType.equalsIgnoreCase("dfp_2")) {
                builder.setPageSize(3);
                dfpContainer.setAdRequestID(requestCode);
                dfpContainer.setDfpAdResponse(builder.build(), true);
                dfpContainer.setInVisibleScreen(DetailAdsAdapter.this.inVisibleScreen);
                // Resets the backfill-triggered flag on each load, since holders are rebound for
                // other rows.
                dfpContainer.setCTNBackFillRequestTriggered(false);
                dfpContainer.setGenericListItem(item);
                dfpContainer.updateVisibility();
            }
        }

        /**
         * Always hides the DFP header, and shows the section title container only for a non-empty
         * title.
         */
        public void setSectionTitle(CharSequence sectionTitle) {
            if (headerView != null)
                headerView.setVisibility(View.GONE);
            if (sectionContainer != null) {
                if (!TextUtils.isEmpty(sectionTitle)) {
                    sectionContainer.setVisibility(View.VISIBLE);
                    if (titleText != null)
                        titleText.setText(sectionTitle);
                } else
                    sectionContainer.setVisibility(View.GONE);
            }
        }
    }


}
