/*
 * Provides a recycler section with at most one ad item, which shows a DFP ad and can be
 * back-filled with a CTN ad. Once setAdRequest stores a config, binding hands it to the holder's
 * DFP container and first tries a CTN selection cached under the config's retries count and url.
 * With nothing cached and the item visible, triggerBackFill either leaves a labelled request to
 * the DFP container or, for a url alone, calls requestCtnAd, whose success caches a selection in
 * adStore and triggers a rebind that draws it. The backFillTriggered, adLoading and adCompleted
 * flags limit requests, and setVisibleOnScreen or detaching resets them.
 */
package ads.render;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;
import dfp.CtnAdContainerProvider;
import app.feed.DeeplinkLauncher;
import app.logging2.RemoteLogger;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ViewIds;

import ads.AdConfig2;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.adMob.DFPAdViewContainer;
import com.ixvevel.np.shared.adMob.DorlaViaAdViewContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class CtnAdAdapter extends EmptyStateAdapter implements DFPAdViewContainer.DfpAdAttachedListener, DorlaViaAdViewContainer.CtnBackFillCall {

    /**
     * Back-fill is only started by bindHolder while this is true, and triggerBackFill passes it to
     * adStore as its ready state.
     */
    protected boolean visibleOnScreen;
    private final int dfpViewId;
    private final PublicationsManager.PubLang pubLang;

    /**
     * These views are captured from the last bound holder so that onAdAttached and
     * setVisibleOnScreen can change their visibility outside a bind; dfpContainer is cleared on
     * detach.
     */
    private DFPAdViewContainer dfpContainer;
    private View adContainerView;
    private View placeholderView;
    /**
     * A new store is made in each createViewHolder call, and it also holds the CTN cache map, so
     * requestCtnAd and the cache helpers need a holder to have been created first.
     */
    private AdManager adStore;

    private boolean slotHidden;
    private boolean adEnabled;
    private String adSection;
    private String adPosition;
    private String adSlotId;
    private String adKeyword;

    /**
     * backFillTriggered stops triggerBackFill from repeating for one bind, adLoading marks a
     * request in progress, and adCompleted marks a CTN response already received; requestCtnAd
     * does nothing while either of the last two is set.
     */
    private boolean backFillTriggered;
    private boolean adLoading;
    private boolean adCompleted;

    /**
     * While this is null the section reports no items.
     */
    private AdConfig2 adRequest;

    public CtnAdAdapter(PublicationsManager.PubLang lang, int adLayoutId, int dfpViewId) {
        super(adLayoutId);
        this.pubLang = lang;
        this.dfpViewId = dfpViewId;
    }

    /**
     * Each CTN request built by requestCtnAd copies these values: section, position, slot id and
     * keyword become the builder's ad slot, site id, domain and slot id respectively.
     */
    public void setAdParams(String section, String position, String slotId, String keyword, boolean enabled) {
        this.adSection = section;
        this.adPosition = position;
        this.adSlotId = slotId;
        this.adKeyword = keyword;
        this.adEnabled = enabled;
    }

    /**
     * Storing the config makes getDataCount report one item, and refreshWhenReady is then called
     * so the item can be bound with it.
     */
    public void setAdRequest(AdConfig2 request, boolean isVisible) {
        adRequest = request;
        visibleOnScreen = isVisible;
        refreshWhenReady();
    }

    /**
     * Each call pushes visibility to the DFP container and adStore, clearing the container's
     * back-fill request flag and resetting the store.
     */
    public void setVisibleOnScreen(boolean visible) {
        visibleOnScreen = visible;
        if (dfpContainer != null) {
            dfpContainer.setCTNBackFillRequestTriggered(false);
            dfpContainer.setInVisibleScreen(visible);
        }
        if (adStore != null) {
            adStore.setReady(visible);
            adStore.reset();
        }
        // On becoming visible, adLoading and adCompleted are cleared so requestCtnAd may run
        // again, and the placeholder shows until onAdAttached hides it; backFillTriggered is left
        // for renderCtnOrFallback to clear when nothing is cached.
        if (visibleOnScreen) {
            adLoading = false;
            adCompleted = false;
            if (placeholderView != null) {
                placeholderView.setVisibility(View.VISIBLE);
            }
            refreshWhenReady();
        }
    }

    @Override
    public void bindItemView(@NonNull RequestRecyclerAdapter.BaseViewHolder holder, int position) {
        // Holders of other types are left untouched.
        if (!(holder instanceof CtnAdViewHolder)) {
            return;
        }
        CtnAdViewHolder viewHolder = (CtnAdViewHolder) holder;
        if (adRequest != null) {
            bindHolder(viewHolder);
        } else {
            dfpContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDataCount() {
        // The section has one ad item once a request config is set, and none before.
        return adRequest != null ? 1 : 0;
    }

    @Override
    protected void onRecyclerDetached(@NonNull RecyclerView recyclerView) {
        super.onRecyclerDetached(recyclerView);
        // Dropping the container and the trigger and completed flags lets the next attach bind
        // afresh and, with no cached CTN item, request back-fill again.
        backFillTriggered = false;
        dfpContainer = null;
        adCompleted = false;
    }

    @Override
    public void requestCtnBackFill(Context context, String key, int position, Object cookie, CtnAdContainerProvider callback) {
        requestCtnAd(position, key);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(Context context, ViewGroup parent, int itemType, int position) {
        // adStore is replaced on every holder creation; its context is later used for CTN
        // requests.
        adStore = ColombiaAdsManager.getInstance(context).createRequest(context, pubLang);
        return new CtnAdViewHolder(itemType, context, parent, dfpViewId);
    }

    @Override
    protected int getItemViewTypeInternal(int position) {
        return super.getItemViewTypeInternal(position);
    }

    @Override
    public void onAdAttached() {
        adLoading = false;
        if (adContainerView != null) {
            adContainerView.setVisibility(View.VISIBLE);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    private void bindHolder(CtnAdViewHolder holder) {
        // The fields are kept from this holder even when the method returns early, so onAdAttached
        // acts on the views of the most recent bind.
        dfpContainer = holder.dfpContainer;
        adContainerView = holder.ctnContainerTop;
        placeholderView = holder.placeholder;
        if (dfpContainer == null || adRequest == null) {
            return;
        }
        dfpContainer.setDfpAdAttached(this);
        dfpContainer.setDfpAdResponse(adRequest, visibleOnScreen);
        // A cached CTN selection wins: it is drawn and nothing else is requested.
        if (renderCtnOrFallback(holder)) {
            return;
        }
        // With nothing cached, back-fill starts once while visible; otherwise only the DFP slot is
        // shown.
        if (visibleOnScreen && !backFillTriggered) {
            triggerBackFill();
        } else if (adContainerView != null) {
            adContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks if a CTN item is cached and renders it into the CTN view.
     * Otherwise shows the regular ad slot and resets the back-fill state.
     */
    private boolean renderCtnOrFallback(CtnAdViewHolder holder) {
        if (renderCtnItem(holder)) {
            dfpContainer.setBackFilledByCtn(true);
            return true;
        }
        showBackFillSlot(holder);
        // Clearing the flag lets a visible bind with no cached item trigger back-fill again after
        // an earlier trigger.
        backFillTriggered = false;
        dfpContainer.setBackFilledByCtn(false);
        return false;
    }

    /**
     * The cache is looked up with adRequest's retries count as position, the same position
     * triggerBackFill passes to requestCtnAd. Returns false with no back-fill view, no entry, an
     * entry keyed false, or a selection lacking an item type. Video items are bound with
     * bindAdToGroup and others with bindInflatedView, after which the CTN slot replaces the DFP
     * slot.
     */
    private boolean renderCtnItem(CtnAdViewHolder holder) {
        ViewGroup ctnView = holder.ctnBackfillView;
        if (ctnView == null) return false;

        Map.Entry<Boolean, Object> cached = getCachedEntry(adRequest.getUrl(), adRequest.getRetries());
        if (cached == null || !cached.getKey()) return false;

        ItemSelection selection = (ItemSelection) cached.getValue();
        if (selection == null || selection.getItem() == null || selection.getItem().getItemType() == null) return false;

        selection.setValid(isBackFillEnabled());
        selection.setFlagF(true);

        if (selection.getItem().getItemType() == ColombiaAdManager.ITEM_TYPE.VIDEO) {
            NativeAdAdapter.bindAdToGroup(getRequestManager(), adStore, selection, ctnView);
        } else {
            NativeAdAdapter.bindInflatedView(getRequestManager(), adStore, selection, ctnView, getRecyclerView());
        }
        showCtnSlot(holder);
        return true;
    }

    /**
     * This gives the layout id for the ItemSelection built after a successful CTN response; the
     * base body throws a NullPointerException, so that path needs an override such as
     * HomeCtnAdAdapter's.
     */
    protected int getAdLayoutId() {
        throw null;
    }

    /**
     * This sets the valid flag on each CTN selection; the base body throws a NullPointerException,
     * and HomeCtnAdAdapter returns false.
     */
    protected boolean isBackFillEnabled() {
        throw null;
    }

    /**
     * The CTN view is shown and the DFP top container and placeholder are hidden; the DorlaVia
     * container gets this adapter as its back-fill callback.
     */
    private void showCtnSlot(CtnAdViewHolder holder) {
        if (holder.ctnBackfillView != null) {
            holder.ctnBackfillView.setVisibility(View.VISIBLE);
        }
        if (holder.dorlaViaContainer != null) {
            holder.dorlaViaContainer.setCtnBackFillCall(this);
        }
        if (holder.ctnContainerTop != null) {
            holder.ctnContainerTop.setVisibility(View.GONE);
        }
        if (holder.placeholder != null) {
            holder.placeholder.setVisibility(View.GONE);
        }
    }

    /**
     * The CTN view is hidden and the top container is shown unless slotHidden is set; the
     * placeholder is left as it is.
     */
    private void showBackFillSlot(CtnAdViewHolder holder) {
        if (holder.ctnBackfillView != null) {
            holder.ctnBackfillView.setVisibility(View.GONE);
        }
        if (holder.dorlaViaContainer != null) {
            holder.dorlaViaContainer.setCtnBackFillCall(this);
        }
        if (holder.ctnContainerTop != null && !slotHidden) {
            holder.ctnContainerTop.setVisibility(View.VISIBLE);
        }
    }

    private void triggerBackFill() {
        // Once a trigger is done or a load is in progress, later calls are no-ops until one of the
        // flags is cleared.
        if (backFillTriggered || adLoading) {
            return;
        }
        backFillTriggered = true;
        String label = adRequest.getLabel();
        String url = adRequest.getUrl();

        // With a label, the DFP container handles the request: its back-fill flag is cleared and
        // it re-evaluates visibility. Only a url with no label leads to a CTN request, which uses
        // retries as the cache position.
        if (!TextUtils.isEmpty(label)) {
            dfpContainer.setCTNBackFillRequestTriggered(false);
            dfpContainer.updateVisibility();
        } else if (TextUtils.isEmpty(label) && !TextUtils.isEmpty(url)) {
            requestCtnAd(adRequest.getRetries(), url);
        } else {
            adLoading = false;
        }
        // The final loading state is true for a labelled request, or for a url-only request with
        // no completed CTN response; it is false when both are empty. For example, an empty label,
        // a set url and adCompleted false give true.
        adLoading = !TextUtils.isEmpty(label) || (!TextUtils.isEmpty(url) && !adCompleted);
        if (adStore != null) {
            adStore.setReady(visibleOnScreen);
        }
    }

    private void requestCtnAd(int position, String url) {
        // A pending or completed request blocks another until setVisibleOnScreen clears both
        // flags; detaching clears adCompleted and a failure clears adLoading.
        if (adLoading || adCompleted) {
            return;
        }
        ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(adStore.getContext());
        AdRequestBuilder builder =
                adsManager.loaderForType(adStore, 1, 0);
        builder.setCustomId(url);
        builder.setSiteId(adPosition);
        builder.setDomain(adSlotId);
        // The content url is the parent publication's short name when there is a parent, else this
        // language's own.
        builder.setContentUrl(pubLang.parent != null ? pubLang.parent.shortName : pubLang.shortName);
        builder.setAdSlot(adSection);
        builder.setSlotId(adKeyword);
        builder.setNonPersonalized(false);
        // A single ad is requested, with the category fixed to Show-Article.
        builder.setAdCount(1);
        builder.setCategory("Show-Article");
        builder.setRestrictedProcessing(true);

        adsManager.enqueueAd(adStore.getContext(), adStore, builder, new AdStateListener() {
            @Override
            public void onAdReady(Ad source, Object response) {
                // Any response ends loading and marks the request completed, even one with no
                // items, so no further request runs until the flags are reset.
                adLoading = false;
                adCompleted = true;
                ItemResponse itemResponse = (ItemResponse) response;
                // Only a response with at least one paid or organic item is cached under this
                // call's position and url; refreshWhenReady then lets renderCtnItem draw it on the
                // next bind.
                if (itemResponse.getPaidItems() != null && !itemResponse.getPaidItems().isEmpty()
                        || itemResponse.getOrganicItems() != null && !itemResponse.getOrganicItems().isEmpty()) {

                    ItemSelection selection = new ItemSelection(getAdLayoutId());
                    selection.setResponse(itemResponse);
                    selection.setValid(isBackFillEnabled());
                    selection.setFlagF(true);

                    putCachedEntry(position, url, new AbstractMap.SimpleEntry<>(Boolean.TRUE, (Object) selection));
                    refreshWhenReady();
                }
            }

            @Override
            public void onAdFailedToLoad(Ad source, int errorCode) {
                // Dropping the entry and the loading flag lets a later trigger request again,
                // since adCompleted stays false.
                removeCachedEntry(position, url);
                adLoading = false;
                RemoteLogger.debug("NewAdMob", "ctn request failed");
            }

            @Override
            public void onAdClosed(Ad source) {
            }

            @Override
            public void onAdOpened(Object adView) {
                // Opening an ad is handed to DeeplinkLauncher with this publication and slot id.
                DeeplinkLauncher.openAdItem(adStore, adView, pubLang, adSlotId);
            }
        });
    }

    // Cached CTN items are keyed by position followed by the request url.
    protected void putCachedEntry(int position, String url, Map.Entry<Boolean, Object> entry) {
        // The map is stored in adStore with this adapter as its key and is created on first use.
        // The int and string are concatenated, so position 2 and url "x/y" give the key "2x/y".
        Map<String, Map.Entry<Boolean, Object>> cache = adStore.getCached(this);
        if (cache == null) {
            cache = new HashMap<>();
            adStore.putCached(this, cache);
        }
        cache.put(position + url, entry);
    }

    /**
     * Parameters come url first, then position, unlike putCachedEntry and removeCachedEntry. An
     * empty or null url, or a missing map, gives null.
     */
    protected Map.Entry<Boolean, Object> getCachedEntry(String url, int position) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, Map.Entry<Boolean, Object>> cache = adStore.getCached(this);
            if (cache != null) {
                return cache.get(position + url);
            }
        }
        return null;
    }

    /**
     * Removing from a missing map or removing an absent key does nothing.
     */
    protected void removeCachedEntry(int position, String url) {
        Map<String, Map.Entry<Boolean, Object>> cache = adStore.getCached(this);
        if (cache != null) {
            cache.remove(position + url);
        }
    }

    /* ------------------------------------------------------------------ */
    /* ViewHolder                                                           */
    /* ------------------------------------------------------------------ */

    public static class CtnAdViewHolder extends TypedItemAdapter.TypedViewHolder {
        /**
         * Views are looked up by id once per holder, and any may be null, which is why the adapter
         * checks each before use. The DFP container's id comes from the adapter's constructor; the
         * others are fixed ids.
         */
        private final DFPAdViewContainer dfpContainer;
        private final ViewGroup ctnContainerTop;
        private final ViewGroup ctnBackfillView;
        private final DorlaViaAdViewContainer dorlaViaContainer;
        private final View placeholder;

        protected CtnAdViewHolder(int adLayoutId, Context context, ViewGroup parent, int dfpViewId) {
            super(adLayoutId, context, parent);
            this.dfpContainer = (DFPAdViewContainer) findView(dfpViewId);
            this.ctnContainerTop = (ViewGroup) findView(ViewIds.ad_container_top);
            this.ctnBackfillView = (ViewGroup) findView(ViewIds.ctn_backfill_container);
            this.dorlaViaContainer = (DorlaViaAdViewContainer) findView(ViewIds.news_point_ad_container);
            this.placeholder = findView(ViewIds.ad_placeholder);
        }

        @Override
        protected void onAttached() {
            super.onAttached();
        }

        @Override
        protected void onDetached() {
            super.onDetached();
        }

        @Override
        public void overrideSpacingForDirection(@NonNull Rect outRect, @NonNull RecyclerView.LayoutManager params, int itemViewType) {
            super.overrideSpacingForDirection(outRect, params, itemViewType);
        }
    }
}
