/*
 * Turns a list of notification feed items into RecyclerView rows that mix plain notification rows
 * with two kinds of ad rows. Notification items get text, a thumbnail and a share icon. AdItemCTN
 * items are requested through the ads manager and cached by position and unit code in a map held
 * by the AdManager. AdItemDFP items are handed to a container view that loads them itself.
 * configure supplies the manager, language and source that native requests need, and setAdData
 * supplies the ad unit lists and starts loads for every native ad item already listed. Each loaded
 * native ad calls notifyItemChanged, so resolveViewType and createViewHolder can pick a view type
 * from the cached selection.
 */
package app.notifications;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;

import ads.AdConfig2;
import ads.render.NativeAdAdapter;
import ads2.ViewTypes;

import app.feed.AnalyticsParams;
import app.feed.DeeplinkLauncher;
import app.feed.ImageHelper;
import app.imageloader.ImageConfig;
import app.logging2.RemoteLogger;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter.BaseViewHolder;
import app.recycler2.TypedItemAdapter;
import app.recycler2.TypedItemAdapter.TypedViewHolder;
import app.volley.VolleyRequestHelper;
import feed.items.FeedItem;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;
import com.sybezo.imageloader.imageview.TOIImageView;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NotificationAdAdapter extends ItemListAdapter<FeedItem> {

    /**
     * View type returned for every AdItemDFP item, whatever its content.
     */
    private final int adViewType = ResourceIds.O0;

    private PublicationsManager.PubLang pubLang;
    /**
     * Holds the native and container ad unit lists; until setAdData sets it, getAdUnitId returns
     * null, so container rows load nothing.
     */
    private DetailsAd detailsAd;
    private String sectionName;
    /**
     * Used as the ad slot of native ad requests; while it is empty, loadNotificationAd returns
     * without requesting anything.
     */
    private String sourceId;

    /**
     * Owns the ad cache for this adapter, reached through getCached(this) and putCached(this,
     * ...); bindAdItem creates one when neither configure nor setAdData supplied it.
     */
    private AdManager cacheStore;
    /**
     * Request seeds keyed by unit code plus position, so a container row keeps the same seed
     * across rebinds until configure clears the map.
     */
    private final HashMap<String,Integer> randomSeeds = new HashMap<>();

    public NotificationAdAdapter() {
        super(ResourceIds.d5);
    }

    /**
     * Picks a unit code for ad slot n and clamps n to the last configured unit, so with 2 units
     * slot 5 uses index 1. With ctn true the native list is tried first. Null comes back when
     * detailsAd is missing or every list consulted is null or empty.
     */
    private String getAdUnitId(int n, boolean ctn) {
        if (detailsAd != null) {
            if (ctn) {
                List<AdUnit> ads = detailsAd.getContentCtnAds();
                if (ads != null && !ads.isEmpty()) {
                    int pos = Math.min(n, ads.size() - 1);
                    return ads.get(pos).getAdCode("default");
                }
            }
            // falls back to the DFP units when no CTN unit is configured
            List<AdUnit> ads = detailsAd.getContentDfpAds();
            if (ads != null && !ads.isEmpty()) {
                int pos = Math.min(n, ads.size() - 1);
                return ads.get(pos).getAdCode("default");
            }
        }
        return null;
    }

    /**
     * Looks up the entry for list position n and the unit chosen for ad slot adPos; the key is the
     * position followed by the unit code, e.g. position 4 with unit "u1" gives "4u1". Returns null
     * when there is no unit code, no cache map yet or no stored entry, and needs cacheStore to be
     * set.
     */
    private Map.Entry<Boolean,Object> getCachedAd(int n, int adPos, boolean ctn) {
        String adUnitId = getAdUnitId(adPos, ctn);
        if (!TextUtils.isEmpty(adUnitId)) {
            Map<String, Map.Entry<Boolean, Object>> cache = cacheStore.getCached(this);
            if (cache != null) {
                return cache.get(n + adUnitId);
            }
        }
        return null;
    }

    /**
     * Share handler for the icon in a notification row; the position comes from the view tag set
     * in bindNotificationItem. Clicks on views without an Integer tag, or on items that are not
     * notifications, are ignored.
     */
    private void onShareClicked(View view) {
        final Object tag = view.getTag();
        if (!(tag instanceof Integer))
            return;
        FeedItem feedItem = getItemAt((int) tag);
        if (feedItem instanceof FeedItem.NotifItem) {
            FeedItem.NotifItem item = (FeedItem.NotifItem) feedItem;
            ImageHelper.addHapticFeedback(view);
            String title = item.getMessage();
            String shareUrl = item.getShareUrl();
            // Read from the share manager and passed on through setHasAds.
            boolean isOnlyWhatsApp = WhatsAppShareManager.getInstance(view.getContext()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder shareInfo = new FeedItemInfo.Builder()
                    .setTitle(item.getMessage())
                    .setLink("c")
                    .setDescription(shareUrl)
                    .setCategory(shareUrl)
                    .setAuthor("ArticleShare-NotificationCenter")
                    .setPubLang(pubLang)
                    .setThumbnail("Notification Center/List/" + title)
                    .setPublicationId("notificationCenter/list")
                    .setHasAds(isOnlyWhatsApp)
                    .setDescription(title)
                    .setSubtitle("");
            ShareUtils.shareWithDefaultHandler(view.getContext(), shareInfo, pubLang);
        }
    }

    /**
     * Requests a native ad for position n under adUnitId; the result arrives through the listener
     * and is stored in the cache, not returned.
     */
    private void loadNotificationAd(Context context, String adUnitId, final int n, final FeedItem.AdItemCTN ad) {
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }
        final int adType = ad.getAdType();
        // The FALSE placeholder marks the request as in flight, so bindAdItem sees a non-null
        // entry and does not enqueue a second request while this one is pending.
        cacheAd(n, adUnitId, new AbstractMap.SimpleEntry<Boolean, Object>(Boolean.FALSE, null));
        // if not cached then request fresh ads
        ColombiaAdsManager colManager = ColombiaAdsManager.getInstance(context);
        // Builder tied to cacheStore; the setters below fill it before enqueueAd submits it.
        AdRequestBuilder builder = colManager.loaderForType(cacheStore, 1, 0);
        builder.setAdSlot(sourceId);
        builder.setCustomId(adUnitId);
        builder.setSiteId("Notification Centre");
        builder.setDomain("Notification Centre");
        // pubLang must already have been supplied by configure, or this dereference throws.
        builder.setContentUrl(pubLang.shortName);
        builder.setNonPersonalized(false);
        builder.setSlotId(sectionName);
        builder.setCategory("List-Notification");
        builder.setRestrictedProcessing(true);
        AdStateListener listener = new AdStateListener() {
            @Override
            public void onAdClosed(Ad ad) {
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int errorCode) {
                // Dropping the placeholder lets the next bind of this row start a fresh request.
                removeCachedAd(n, adUnitId);
            }

            @Override
            public void onAdReady(Ad ad, Object response) {
                ItemResponse itemResponse = (ItemResponse) response;
                // Only a response with at least one paid or organic item replaces the placeholder;
                // an empty response leaves the FALSE entry, so this row is not requested again.
                if (itemResponse.getPaidItems() != null && !itemResponse.getPaidItems().isEmpty() || itemResponse.getOrganicItems() != null && !itemResponse.getOrganicItems().isEmpty()) {
                    ItemSelection selection = new ItemSelection(1);
                    selection.setResponse(itemResponse);
                    // Validity is true only for ad type 1; the bind and view-type code set it
                    // again on each read.
                    selection.setValid(adType == 1);
                    cacheAd(n, adUnitId, new AbstractMap.SimpleEntry<>(Boolean.TRUE, selection));
                    // Rebinding the row makes resolveViewType read the cached selection and choose
                    // the row's view type from it.
                    notifyItemChanged(n);
                }
            }

            @Override
            public void onAdOpened(Object connect) {
                // Opening a clicked ad goes to DeeplinkLauncher with the same source label that
                // the request used.
                DeeplinkLauncher.openAdItem(cacheStore, connect, pubLang, "Notification Centre");
            }
        };
        colManager.enqueueAd(context, cacheStore, builder, listener);
    }
    
    /**
     * Removes the entry for position n and adUnitId; does nothing while the cache map has not been
     * created.
     */
    private void removeCachedAd(int n, String adUnitId) {
        Map<String, Map.Entry<Boolean, Object>> cache = cacheStore.getCached(this);
        if (cache != null) {
            cache.remove(n + adUnitId);
        }
    }

    /**
     * Stores entry under position n plus adUnitId and replaces any entry with the same key. On
     * first use it creates the map and registers it with cacheStore, so later getCached(this)
     * lookups find it.
     */
    private void cacheAd(int n, String adUnitId, Map.Entry<Boolean, Object> entry) {
        Map<String, Map.Entry<Boolean, Object>> cache = cacheStore.getCached(this);
        if (cache == null) {
            cache = new HashMap<>();
            cacheStore.putCached(this, cache);
        }
        cache.put(n + adUnitId, entry);
    }

    /**
     * Binds a native ad row at pos, or only starts loading when holder is null. A loaded cached
     * selection is passed to the view; otherwise null is passed, and a request starts only when no
     * entry exists, so an in-flight placeholder causes no duplicate.
     */
    private void bindAdItem(TypedViewHolder holder, Context context, int pos, FeedItem.AdItemCTN ad) {
        final int adPos = ad.getPos();
        String adUnitId = getAdUnitId(adPos, true);
        // Must run before getCachedAd, which reads the cache through cacheStore.
        if (cacheStore == null) {
            cacheStore = ColombiaAdsManager.getInstance(context).createRequest(context,pubLang);
        }
        Map.Entry<Boolean, Object> adCacheEntry = getCachedAd(pos, adPos, true);
        boolean isCached = adCacheEntry != null && adCacheEntry.getKey();
        ItemSelection selection = null;
        if (isCached) {
            selection = (ItemSelection) adCacheEntry.getValue();
            selection.setValid(ad.getAdType() == 1);
        } else {
            if (adCacheEntry == null) {
                loadNotificationAd(context, adUnitId, pos, ad);
            }
        }
        // A null holder, as passed by bindAllAdItems, fails this check, so only the loading part
        // runs.
        if (holder instanceof AdContainerHolder) {
            ((AdContainerHolder) holder).bindAd(getRequestManager(), cacheStore, selection, getRecyclerView());
        }
    }

    /**
     * Runs bindAdItem without a holder for each native ad item, so their loads start when ad data
     * arrives rather than when rows scroll into view; an empty list does nothing.
     */
    private void bindAllAdItems(Context context) {
        int dataCount = getDataCount();
        if (dataCount <= 0) {
            return;
        }
        for (int n = 0; n < dataCount; n++) {
            FeedItem feedItem = getItemAt(n);
            if (feedItem instanceof FeedItem.AdItemCTN) {
                FeedItem.AdItemCTN ctnItem = (FeedItem.AdItemCTN) feedItem;
                bindAdItem(null,context, n, ctnItem);
            }
        }
    }
    /**
     * Binds a container ad row. With no unit code for its slot it clears the title and loads
     * nothing. Otherwise it shows the left slot, hides the right one and loads with the seed
     * stored for this unit and position.
     */
    private void bindContainerItem(DfpAdHolder holder, PubLang pubLang, Context context, int n, FeedItem.AdItemDFP item) {
        String adUnitId = getAdUnitId(item.getPos(), false);
        if (TextUtils.isEmpty(adUnitId)) {
            if (holder != null) {
                holder.setTitle("");
            }
            return;
        }
        if (holder != null) {
            holder.leftSlot.setVisibility(View.VISIBLE);
            holder.rightSlot.setVisibility(View.GONE);
            // Reusing the stored seed keeps the same request id each time this row is rebound.
            int requestSeed = getRandomSeed(adUnitId, n);
            holder.loadAd(context, pubLang, adUnitId, requestSeed, item.getAdType());
            String message = "";
            if (!TextUtils.isEmpty(message)) {
                holder.setTitle(message);
            }
        }
    }
    /**
     * Fills a notification row; the thumbnail is shown and loaded, with a placeholder, only when
     * an image URL exists. Any exception while binding is logged and swallowed, so one bad item
     * does not stop the rest of the list from binding.
     */
    private void bindNotificationItem(NotificationItemHolder holder, int n, FeedItem.NotifItem item) {
        try {
            holder.titleText.setLanguage(item.getLangCode());
            holder.titleText.setText(item.getMessage());
            holder.subtitleText.setText(item.getPastTime());
            final String imageUrl = item.getImageUrl();
            if (imageUrl != null) {
                holder.thumbnail.setVisibility(View.VISIBLE);
                ImageConfig imageConfig = new ImageConfig.ImageConfigBuilder(imageUrl)
                        .setPlaceholderId(DrawableIds.c0)
                        .build();
                holder.thumbnail.loadImage(imageConfig);
            } else {
                holder.thumbnail.setVisibility(View.GONE);
            }
            // The position tag is how onShareClicked finds the item; it is set again on every bind
            // because holders are reused for other rows.
            holder.iconView.setTag(n);
            holder.iconView.setOnClickListener(view -> onShareClicked(view)); // NOSONAR
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Returns the seed stored for adUnitId plus n, or else draws one from 0 to Integer.MAX_VALUE -
     * 1 and stores it, so repeat calls for the same pair agree.
     */
    protected int getRandomSeed(String adUnitId, int n) {
        String key = adUnitId + n;
        if (randomSeeds.containsKey(key)) {
            Integer res = randomSeeds.get(key);
            return res.intValue();
        }
        int seed = new Random().nextInt(Integer.MAX_VALUE);
        randomSeeds.put(key, seed);
        return seed;
    }


    /**
     * A CTN item's view type comes from NativeAdAdapter and depends on whether a loaded selection
     * is cached for it; AdItemDFP items always get adViewType, and any other item uses the
     * superclass rule.
     */
    @Override
    protected int resolveViewType(int n, FeedItem feedItem) {
        if (feedItem instanceof FeedItem.AdItemCTN)  {
            FeedItem.AdItemCTN ctnItem = (FeedItem.AdItemCTN) feedItem;
            final int adPos = ctnItem.getPos();
            Map.Entry<Boolean,Object> adCacheEntry = getCachedAd(n,adPos,true);
            boolean isCached = adCacheEntry != null && adCacheEntry.getKey();
            final ItemSelection selection;
            if (isCached) {
                selection = (ItemSelection) adCacheEntry.getValue();
                selection.setValid(ctnItem.getAdType() == 1);
            } else {
                selection = null;
            }
            int viewType = NativeAdAdapter.getAdViewType(AdsSlotType.CTN_TYPE_SLOT_LIST, selection);
            return viewType;
        } else if (feedItem instanceof FeedItem.AdItemDFP) {
            return this.adViewType;
        }
        return super.resolveViewType(n, feedItem);
    }

    /**
     * Dispatches by item type. A holder of the wrong class for its item is left unbound, and any
     * item that is neither ad type is cast to NotifItem.
     */
    @Override
    public void onBindItem(TypedItemAdapter.TypedViewHolder holder, int n, FeedItem feedItem) {
        if (feedItem instanceof FeedItem.AdItemCTN)  {
            FeedItem.AdItemCTN ctnAd = (FeedItem.AdItemCTN) feedItem;
            bindAdItem(holder, holder.getItemView().getContext(), n, ctnAd);
        } else if (feedItem instanceof FeedItem.AdItemDFP) {
            FeedItem.AdItemDFP dfpAd = (FeedItem.AdItemDFP) feedItem;
            if (holder instanceof DfpAdHolder) {
                bindContainerItem((DfpAdHolder)holder, pubLang, holder.getItemView().getContext(), n, dfpAd);
            }
        } else {
            if (holder instanceof NotificationItemHolder) {
                bindNotificationItem((NotificationItemHolder) holder, n, (FeedItem.NotifItem) feedItem);
            }
        }
    }

    /**
     * Supplies the ad unit lists and the cache manager, then starts loads right away for all
     * native ad items already in the list.
     */
    public void setAdData(Context context, DetailsAd detailAd, AdManager cacheStore) {
        this.detailsAd = detailAd;
        this.cacheStore = cacheStore;
        bindAllAdItems(context);
    }
    /**
     * Sets the inputs that later binds use and clears stored seeds, so container rows get new
     * request ids under the new settings. Call it before ads bind, since native loads need
     * sourceId and pubLang.
     */
    public void configure(AdManager cacheStore, PubLang pubLang, String sourceId, String sectionName) {
        this.cacheStore = cacheStore;
        this.pubLang = pubLang;
        this.sourceId = sourceId;
        this.sectionName = sectionName;
        randomSeeds.clear();
    }

    /**
     * When the list leaves its RecyclerView, calls destroy on the manager that holds the ad cache,
     * before the superclass handling.
     */
    @Override
    protected void onRecyclerDetached(RecyclerView recyclerView) {
        if (cacheStore != null) {
            cacheStore.destroy();
        }
        super.onRecyclerDetached(recyclerView);
    }

    /**
     * Picks the holder from the item at position n, not from viewId alone. Native ad items with
     * view id ResourceIds.j use the superclass holder, and other native ad items get a
     * NativeAdAdapter holder built for the cached selection. Container ad items get a DfpAdHolder,
     * and everything else gets a NotificationItemHolder.
     */
    @Override
    public TypedViewHolder createViewHolder(Context context, ViewGroup parent, int viewId, final int n) {
        TypedViewHolder holder;
        FeedItem feedItem = getItemAt(n);
        if (feedItem instanceof FeedItem.AdItemCTN) {
            FeedItem.AdItemCTN ctnItem = (FeedItem.AdItemCTN) feedItem;
            if (viewId == ResourceIds.j) {
                return super.createViewHolder(context, parent, viewId, n);
            }
            ItemSelection selection;
            {
                final int adPos = ctnItem.getPos();
                Map.Entry<Boolean, Object> adCacheEntry = getCachedAd(n, adPos, true);
                boolean isCached = adCacheEntry != null && adCacheEntry.getKey();
                if (isCached) {
                    selection = (ItemSelection) adCacheEntry.getValue();
                    selection.setValid(ctnItem.getAdType() == 1);
                } else {
                    selection = null;
                }
            }
            BaseViewHolder baseHolder = NativeAdAdapter.createViewHolder(context, parent, viewId, selection, AdsSlotType.CTN_TYPE_SLOT_LIST);
            holder = new AdContainerHolder(baseHolder);
        } else if (feedItem instanceof FeedItem.AdItemDFP) {
            FeedItem.AdItemDFP dfpItem = (FeedItem.AdItemDFP) feedItem;
            holder = new DfpAdHolder(viewId, context, parent, pubLang, dfpItem.getAdType());
        } else {
            holder = new NotificationItemHolder(viewId, context, parent);
        }
        return holder;
    }

    /**
     * Wraps a holder made by NativeAdAdapter so it fits the typed adapter; bindAd casts it, so it
     * must be a NativeAdAdapter.AdViewHolder.
     */
    private static class AdContainerHolder extends TypedViewHolder {

        private final BaseViewHolder container;

        protected AdContainerHolder(BaseViewHolder container) {
            super(container);
            this.container = container;
        }

        /**
         * selection is null while the ad is not loaded; errorView receives the RecyclerView passed
         * from bindAdItem.
         */
        public void bindAd(VolleyRequestHelper volReq, AdManager cacheStore, ItemSelection selection, View errorView) { // NOSONAR
            NativeAdAdapter.bindAdItem(volReq, (NativeAdAdapter.AdViewHolder) container, cacheStore, selection, errorView);
        }
    }

    /**
     * Holder for container ad rows; it registers as the attach listener so it can hide the footer
     * slot.
     */
    private static class DfpAdHolder extends TypedViewHolder implements DFPAdViewContainer.DfpAdAttachedListener  {

        private final View headerView;
        private final View contentView;
        private final ViewGroup leftSlot;
        private final ViewGroup rightSlot;
        private final ViewGroup footerSlot;
        private final View messageContainer;
        private final LanguageFontTextView messageText;

        private final DFPAdViewContainer dfpAdContainer;


        /**
         * Looks up the row's views and shows the ad container only when adType equals "dfp",
         * ignoring case; the message text takes the publication's language id.
         */
        protected DfpAdHolder(int viewType, final Context context, ViewGroup parent, PubLang pubLang, String adType) {
            super(viewType, context, parent);
            contentView = findView(ViewIds.i6);
            headerView = findView(ViewIds.e2);

            DorlaViaAdViewContainer adContainer = (DorlaViaAdViewContainer) findView(ViewIds.h);
            dfpAdContainer = adContainer.findViewById(ViewIds.i6);

            leftSlot = adContainer.findViewById(ViewIds.c2);
            rightSlot = adContainer.findViewById(ViewIds.H1);
            footerSlot = adContainer.findViewById(ViewIds.d2);


            messageContainer = findView(ViewIds.g2);
            messageText = (LanguageFontTextView) findView(ViewIds.ef);

            if (messageText != null) {
                messageText.setLanguage(pubLang.languageId);
            }

            if ("dfp".equalsIgnoreCase(adType)) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }

        }

        /**
         * Callback for an attached ad; footerSlot may be absent from the layout, hence the null
         * check.
         */
        @Override
        public void onAdAttached() {
            if (footerSlot != null) {
                footerSlot.setVisibility(View.GONE);
            }
        }

        /**
         * Keeps the default spacing while the content view is visible and zeroes all four sides
         * otherwise, so a hidden ad row leaves no gap.
         */
        @Override
        public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager info, int position) {
            super.overrideSpacingForDirection(outRect, info, position);
            if (contentView.getVisibility() == View.VISIBLE) {
                return;
            }
            outRect.set(0,0,0,0);
        }

        /**
         * Builds the ad config and hands it to the container only for ad types "dfp" or "dfp_2",
         * ignoring case; any other type loads nothing, and adType must not be null. The holder
         * registers as attach listener and sets the seed as request id before the response is set.
         */
        public void loadAd(final Context context, final PubLang pubLang, String adUnitId, int requestSeed, String adType) {
            AdConfig2.Builder builder = new AdConfig2.Builder()
                    .setDescription(null)
                    .setLabel(adUnitId)
                    .setStartIndex(ViewTypes.TYPE_THREE)
                    .setExtras(AnalyticsParams.buildAnalyticsParams(pubLang, context, "Notification Centre"));
            if (adType.equalsIgnoreCase("dfp") || adType.equalsIgnoreCase("dfp_2")) {
                builder.setPageSize(3);
                dfpAdContainer.setDfpAdAttached(this);
                dfpAdContainer.setAdRequestID(requestSeed);
                dfpAdContainer.setDfpAdResponse(builder.build(), true);
                dfpAdContainer.updateVisibility();
            }
        }

        /**
         * Always hides the header; the message container appears with the text only when text is
         * non-empty and is hidden otherwise.
         */
        public void setTitle(CharSequence text) {
            headerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(text)) {
                messageContainer.setVisibility(View.VISIBLE);
                messageText.setText(text);
            } else {
                messageContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Views of a notification row, looked up once at creation and read directly by
     * bindNotificationItem.
     */
    private static class NotificationItemHolder extends TypedViewHolder {
        public TOIImageView thumbnail;
        public LanguageFontTextView titleText;
        public LanguageFontTextView subtitleText;
        public ImageView iconView;

        public NotificationItemHolder(int viewType, final Context context, ViewGroup parent) {
            super(viewType, context, parent);
            thumbnail = (TOIImageView) findView(ViewIds.z7);
            titleText = (LanguageFontTextView) findView(ViewIds.C7);
            subtitleText = (LanguageFontTextView) findView(ViewIds.tc);
            iconView = (ImageView) findView(ViewIds.ga);
            ImageHelper.setPlaceholderImage(thumbnail, 8);
        }
    }
}
