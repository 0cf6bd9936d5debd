/*
 * Hosts a single ad in a RecyclerView list. Once loadAd supplies a request builder, the slot
 * reports one row and asks ColombiaAdsManager for an ad, registering itself as the
 * AdStateListener. When onAdReady hands back the ad container view, the slot stores it and
 * refreshes, and the next bind moves that view into the holder's container. Until an ad view
 * exists, the row uses the empty view type, so no AdSlotHolder is built for it. The adRequested
 * flag allows one request between resets, and detaching from the RecyclerView drops the ad so that
 * attaching again requests a fresh one.
 */
package ads.render;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.recycler2.EmptyStateAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recycler2.TypedItemAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.ixvevel.np.shared.manager.ColombiaAdsManager;

/**
 * Reserves slot in recyclerview where to host ad container and request an ad to display into it.
 */
@SuppressWarnings("unused")
public class AdSlotItem extends EmptyStateAdapter implements AdStateListener {
    //-------------------------------------------------------------------------------------------------
    //
    // Construction
    //
    //-------------------------------------------------------------------------------------------------
    private final int containerId;
    /**
     * Passed unchanged to enqueueAd on every request and exposed through getPlacement.
     */
    private final AdManager placement;
    //-------------------------------------------------------------------------------------------------
    private int adViewType = ResourceIds.empty_item;
    /**
     * The request builder from loadAd. While it is null, the slot reports zero rows and requestAd
     * does nothing.
     */
    private AdRequestBuilder adData;
    /**
     * Set when a request is enqueued and cleared only by resetAd, so repeated attach or bind calls
     * do not enqueue duplicates.
     */
    private boolean adRequested;
    /**
     * The container view delivered by onAdReady. It is null before the first ad and after every
     * resetAd.
     */
    private View adView;
    //-------------------------------------------------------------------------------------------------

    public AdSlotItem(final int itemViewType,
                      final int adId,
                      final AdManager placement) {
        super(itemViewType);
        // This is the view id that each AdSlotHolder looks up to find the ViewGroup that receives
        // the ad view.
        this.containerId = adId;
        this.placement = placement;
    }

    //-------------------------------------------------------------------------------------------------

    private void setContainerVisible(final AdSlotHolder holder,
                                     final boolean enabled) {
        // The placeholder becomes visible only when enabled is true and canShowAd returns true.
        // With the default canShowAd of false, both calls in bindItemView leave it GONE.
        if (AdSlotHolder.getPlaceholder(holder) != null) {
            AdSlotHolder.getPlaceholder(holder).setVisibility(enabled && canShowAd() ? View.VISIBLE : View.GONE);
        }
    }


    //-------------------------------------------------------------------------------------------------

    @Override
    protected int getDataCount() {
        // The row count depends only on having a request builder, not on a loaded ad. The empty
        // view type covers the gap until the ad arrives.
        return adData != null ? 1 : 0;
    }

    // Uses the empty view type until an ad view has been loaded.
    @Override
    protected int getItemViewTypeInternal(final int position) {
        // A non-null ad view falls through to the parent's type, which createViewHolder turns into
        // an AdSlotHolder.
        return getAdView() == null ? adViewType : super.getItemViewTypeInternal(position);
    }

    @Override
    protected void onRecyclerAttached(@NonNull final RecyclerView recyclerView) {
        super.onRecyclerAttached(recyclerView);
        // The request is attempted on attach, so an ad can load before any row is bound. It still
        // needs adData, or nothing is enqueued.
        requestAd(recyclerView.getContext());
    }

    @Override
    public void bindItemView(final RequestRecyclerAdapter.BaseViewHolder holder,
                             final int position) {
        super.bindItemView(holder, position);
        if (holder instanceof AdSlotHolder) {
            AdSlotHolder slot = (AdSlotHolder) holder;
            // If an ad view is loaded, move it into this holder. If not, show the placeholder
            // state and ask for an ad.
            if (adView != null) {
                setContainerVisible(slot, false);
                // A View can have only one parent, and addView throws if the ad view still sits in
                // a container from an earlier holder, so it is detached first.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                AdSlotHolder.getContainer(slot).setVisibility(View.VISIBLE);
                // Clearing the container drops any ad view left from a previous bind of this
                // recycled holder.
                AdSlotHolder.getContainer(slot).removeAllViews();
                AdSlotHolder.getContainer(slot).addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // getHeight is 0 for a view not yet laid out. A fresh ad gives 0, and the
                // container wraps its content. An ad already shown at 250 px pins the container to
                // 250 px, so the row keeps its size while the view is re-laid out.
                final int adHeight = adView.getHeight();
                if(adHeight > 0){
                    final ViewGroup.LayoutParams lp = AdSlotHolder.getContainer(slot).getLayoutParams();
                    lp.height = adHeight;
                    AdSlotHolder.getContainer(slot).setLayoutParams(lp);
                }else{
                    final ViewGroup.LayoutParams lp = AdSlotHolder.getContainer(slot).getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    AdSlotHolder.getContainer(slot).setLayoutParams(lp);
                }
            } else {
                // With no ad view, the container is hidden and a request is attempted. The
                // adRequested guard turns repeat binds into no-ops.
                setContainerVisible(slot, true);
                AdSlotHolder.getContainer(slot).setVisibility(View.GONE);
                requestAd(AdSlotHolder.getContainer(slot).getContext());
            }
        }
    }

    /**
     * @param recyclerView Used RecyclerView
     */
    @Override
    protected void onRecyclerDetached(@NonNull final RecyclerView recyclerView) {
        // Dropping the ad here means a fresh request is queued when the list is attached again.
        resetAd();
        super.onRecyclerDetached(recyclerView);
    }

    //-----------------------------------------------------------
    // AdStateListener
    //-----------------------------------------------------------
    @Override
    public void onAdReady(final Ad ad, final Object container) {
        // The listener's container object is taken as the ad's View. The refresh re-evaluates the
        // view type, so the row switches from the empty holder to an AdSlotHolder.
        adView = (View) container;
        refreshWhenReady();
    }

    /**
     * A failed load leaves adRequested true and adView null, so no new request is made until
     * resetAd or loadAd.
     */
    @Override
    public void onAdFailedToLoad(final Ad ad, int errorCode) {

    }

    @Override
    public void onAdOpened(final Object container) {

    }

    @Override
    public void onAdClosed(final Ad ad) {

    }

    //-------------------------------------------------------------------------------------------------
    //
    // Ui
    //
    //-------------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(@NonNull Context context,
                                                             @NonNull ViewGroup parent, int viewType,
                                                             int orientation) {
        // The empty type gets the parent's holder, and every other type gets an AdSlotHolder bound
        // to containerId.
        return viewType == adViewType ?
                super.createViewHolder(context, parent, viewType, orientation) :
                new AdSlotHolder(viewType, context, parent, containerId);
    }

    public static class AdSlotHolder extends TypedItemAdapter.TypedViewHolder {

        private ViewGroup container;
        private View placeholder;

        protected AdSlotHolder(int viewType, Context context, ViewGroup parent, int idsId) {
            super(viewType, context, parent);
            // The cast means the view found under idsId must be a ViewGroup.
            container = (ViewGroup) findView(idsId);
            placeholder = findView(ViewIds.ad_placeholder);
            // The placeholder starts hidden. It is optional, and setContainerVisible checks it for
            // null.
            if(placeholder != null){
                placeholder.setVisibility(View.GONE);
            }
        }

        static ViewGroup getContainer(AdSlotHolder holder) {
            return holder.container;
        }

        static View getPlaceholder(AdSlotHolder holder) {
            return holder.placeholder;
        }

        @Override
        public void overrideSpacingForDirection(@NonNull Rect outRect, @NonNull RecyclerView.LayoutManager params, int orientation) {
            super.overrideSpacingForDirection(outRect, params, orientation);
        }
    }

    //-------------------------------------------------------------------------------------------------
    //
    // Ads
    //
    //-------------------------------------------------------------------------------------------------

    //-----------------------------------------------------------
    // Config
    //-----------------------------------------------------------
    public AdManager getPlacement() {
        return placement;
    }

    //-----------------------------------------------------------
    // Data
    //-----------------------------------------------------------


    public View getAdView() {
        return adView;
    }


    /**
     * Allows subclasses to show the placeholder view while no ad view is attached.
     *
     * @return True shows the placeholder while the slot is empty.
     */
    protected boolean canShowAd() {
        // Returning true lets bindItemView show the placeholder while no ad view exists.
        return false;
    }


    public void requestAd(Context context) {
        // A request needs a builder and a context, and it runs only once until the flag is
        // cleared.
        if (!adRequested && adData != null && context != null) {
            adRequested = true;
            ColombiaAdsManager.getInstance(context).enqueueAd(context,placement,adData, this);
        }
    }

    public void resetAd() {
        // Clearing adRequested here lets the next requestAd enqueue again. The refresh puts the
        // row back on the empty view type.
        adView = null;
        adRequested = false;
        refreshWhenReady();
    }

    public void loadAd(Context context, AdRequestBuilder adBuilder) {
        // The builder is stored before the reset and the request, so requestAd sees the new adData
        // and a cleared flag.
        adData = adBuilder;
        resetAd();
        requestAd(context);
    }
    //-------------------------------------------------------------------------------------------------
}
