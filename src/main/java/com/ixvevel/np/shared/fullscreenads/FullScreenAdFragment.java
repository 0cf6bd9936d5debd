/*
 * Shows one full-screen ad in a recycler-backed fragment that can also run as a dialog. onCreate
 * reads the arguments and builds an ad manager and a composite adapter: a native-ad slot followed
 * by a shimmer placeholder. onResume and visibility changes then call loadColombiaAd. That path
 * looks up an ad unit id from FullScreenAdsValidityManager and reuses a per-fragment cached result
 * or requests a native ad. When there is no id, or the request fails, it falls back to a banner
 * image with a deeplink. The videoPerpetual argument chooses between swipe arrows and a close
 * button.
 */
package com.ixvevel.np.shared.fullscreenads;

import app.image.ImageLoader;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.home.SharedBaseActivity;

import app.recycler.BaseRecyclerFragment;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;

import ads.render.NativeAdAdapter;

import app.fragment.BundleArgs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads3.ShimmerAdapter;

import app.recycler2.CompositeAdapter;

import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;

import app.logging2.RemoteLogger;

import app.volley.VolleyCacheManager;

import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.ads.CTNFullScreenAds;
import com.ixvevel.np.data.model.ads.InterstitialAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class FullScreenAdFragment extends BaseRecyclerFragment implements ImageLoader.ImageLoadListener {

    /**
     * Log tag for the debug messages sent through RemoteLogger.
     */
    private static final String TAG = "CTNFullScreenAdFragment";
    /**
     * English section name, used as the key that picks the ad unit id and the banner link from the
     * validity manager's configs.
     */
    protected String sectionNameEng;

    /**
     * Holds the ad layout's cards, image and close button; createHolder builds it with the ad
     * container id.
     */
    public class AdViewHolder extends BaseRecyclerHolder {
        NPNetworkImageView adImage;
        ImageView closeButton;
        LeftCardView leftCard;
        RightCardView rightCard;

        AdViewHolder(View rootView, int layoutId) {
            super(rootView, layoutId);
            leftCard = rootView.findViewById(ViewIds.leftCard);
            rightCard = rootView.findViewById(ViewIds.rightCard);
            adImage = rootView.findViewById(ViewIds.adImage);
            closeButton = rootView.findViewById(ViewIds.closeButton);
            // Both cards get the same background here; setupSwipeArrows decides later whether they
            // are shown.
            leftCard.setBackground(ColorIds.cardBackground);
            rightCard.setBackground(ColorIds.cardBackground);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // One span, orientation 1 (vertical) and no reverse layout, so each adapter item fills
            // a full row.
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(getRootView().getContext(), 1, 1, false);
            // adapter7 is assigned in onCreate and must be non-null when this runs, since it
            // supplies the span sizes.
            gridLayoutManager.setSpanSizeLookup(adapter7.createSpanSizeLookup(gridLayoutManager.getSpanCount()));
            return gridLayoutManager;
        }
    }

    /**
     * Ad manager from ColombiaAdsManager.createRequest; it also holds this fragment's map of
     * cached ad results, keyed by slot joined with ad content.
     */
    private AdManager cache;
    /**
     * True selects the CTN config (ad values, banner, blur flag) over the interstitial config, and
     * enables screen tracking.
     */
    private boolean isCtnAd;

    private ShimmerAdapter videoAd;
    private NativeAdAdapter slotAd;
    private CompositeAdapter adapter7;
    /**
     * When true the ad gets swipe arrows and no close button; when false, the reverse.
     */
    private boolean videoPerpetual;
    /**
     * Keeps fetchColombiaAd to one pending native request; onAdReady and onAdFailedToLoad clear
     * it.
     */
    private boolean requestInFlight;
    /**
     * Set once a banner has been bound; hasCachedAd falls back to it when there is no ad unit id.
     */
    private boolean adShown;
    /**
     * Limits the impression count in loadCachedAd to once per fragment instance.
     */
    private boolean adRequested;
    /**
     * Ad handed in through setPreloadedAd; when set, bindViews shows it and loadColombiaAd returns
     * early.
     */
    private ItemSelection preloadedAd;
    private PublicationsManager.PubLang lang;
    private String sectionName;
    private String sectionId;
    private AdCloseListener listener;

    public interface AdCloseListener {
        void onCloseClicked();
    }

    /**
     * Missing arguments leave every field at its default; lang is needed later by buildAdRequest,
     * showLoadingView and the click handlers.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lang = BundleArgs.readPubLang(bundle);
            sectionName = bundle.getString("sectionName");
            sectionNameEng = bundle.getString("sectionNameEng");
            sectionId = bundle.getString("sectionID");
            videoPerpetual = bundle.getBoolean("video_perpetual_state");
            isCtnAd = bundle.getBoolean("key_is_ctn_fullscreen_ad");
        }
    }

    @Override
    protected boolean hasNavigationOverride() {
        return true;
    }

    /**
     * Sends an OTHERS screen event named FullPageAd, for CTN ads only; called whenever a banner or
     * native ad is shown.
     */
    private void trackFullPageAd() {
        if(getActivity() != null && isCtnAd){
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS,"FullPageAd" , PublicationsManager.PubLang.fromPreferences(getActivity()));}
        }


    /**
     * Copies the interstitial config's blur flag onto preloadedAd, which bindViews has already
     * checked is non-null.
     */
    private void bindPreloadedAd() {
        if (getActivity() != null && FullScreenAdsValidityManager.getInstance(getActivity()).getInterstitialAd() != null) {
            preloadedAd.setBlurredEnabled(FullScreenAdsValidityManager.getInstance(getActivity()).getInterstitialAd().isBlurredEnabled());
        }
    }

    /**
     * Arrows appear only in perpetual mode. A left tap calls swipeToNext(false) and a right tap
     * swipeToNext(true), through the host activity cast to SharedBaseActivity.
     */
    private void setupSwipeArrows(AdViewHolder holder) {
        if (!videoPerpetual) {
            return;
        }
        if (holder.leftCard != null) {
            holder.leftCard.setVisibility(View.VISIBLE);
            holder.leftCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ((SharedBaseActivity) getActivity()).initInjector().getArticleSwipeGateway().swipeToNext(false);
                    }
                }
            });
        }
        if (holder.rightCard != null) {
            holder.rightCard.setVisibility(View.VISIBLE);
            holder.rightCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ((SharedBaseActivity) getActivity()).initInjector().getArticleSwipeGateway().swipeToNext(true);
                    }
                }
            });
        }
    }

    /**
     * Turns the shimmer placeholder on or off; it is switched off once real content is in place.
     */
    private void setVideoActive(boolean enabled) {
        if (videoAd != null) {
            videoAd.setShimmerEnabled(enabled);
        }
    }

    /**
     * A tap dismisses the fragment and then notifies the listener; any exception from either is
     * caught and printed.
     */
    private void setupCloseButton() {
        if (getHolder() == null) {
            return;
        }
        ImageView btnClose = ((AdViewHolder) getHolder()).closeButton;
        if (!videoPerpetual && btnClose != null) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismiss();
                        if (listener != null) {
                            listener.onCloseClicked();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the arrows when allowed and hides the banner image; showAdImage makes the image
     * visible again only when a banner is bound.
     */
    private void setupAdViews() {
        AdViewHolder holder = (AdViewHolder) getHolder();
        if (holder == null) {
            return;
        }
        setupSwipeArrows(holder);
        if (holder.adImage != null) {
            holder.adImage.setVisibility(View.GONE);
        }
    }

    /**
     * Counts an impression once, then chooses by ad content. Empty content gives the banner
     * fallback. A cached success shows the cached item. No cache entry starts a native request. An
     * entry with a false key or a null value leaves the slot empty and requests nothing.
     */
    private void loadCachedAd() {
        String adContent = getAdContent();
        if (!adRequested) {
            adRequested = true;
            requestFullScreenAd();
        }
        if (TextUtils.isEmpty(adContent)) {
            bindAd();
            return;
        }

        // Slot 0 with content "abc" gives the map key "0abc", because the int is joined to the
        // string.
        Map.Entry<Boolean, Object> entry = getCachedAd(adContent, 0);
        if (entry != null && entry.getKey() && entry.getValue() != null) {
            ItemSelection item = (ItemSelection) entry.getValue();
            slotAd.setCurrentItem(item);
        } else if (entry == null) {
            fetchColombiaAd(adContent);
        }
    }

    /**
     * The section name fills both site and domain, the section id is the ad slot, and the ad
     * content is the custom id.
     */
    private AdRequestBuilder buildAdRequest(ColombiaAdsManager manager, String adContent) {
        AdRequestBuilder req = manager.loaderForType(cache, 1, 0);
        req.setCustomId(adContent);
        req.setSiteId(sectionName);
        req.setDomain(sectionName);
        // A language with a parent sends the parent's short name as the content URL.
        PublicationsManager.PubLang langToUse = lang;
        if(langToUse.parent != null){
            langToUse = langToUse.parent;
        }
        req.setContentUrl(langToUse.shortName);
        req.setAdSlot(sectionId);
        req.setNonPersonalized(false);
        req.setCategory("Show-Article");
        req.setRestrictedProcessing(true);
        return req;
    }

    /**
     * Returns "" without an activity; otherwise the CTN or interstitial value for sectionNameEng.
     * Callers test it with TextUtils.isEmpty, which treats null and "" alike.
     */
    private String getAdContent() {
        String adContent = "";
        if (getActivity() != null) {
            FullScreenAdsValidityManager validityManager = FullScreenAdsValidityManager.getInstance(getActivity());
            if (isCtnAd) {
                adContent = getCtnAdContent(validityManager);
            } else {
                adContent = getInterstitialAdContent(validityManager);
            }
        }
        return adContent;
    }

    private String getCtnAdContent(FullScreenAdsValidityManager validityManager) {
        String adContent = "";

        if (validityManager.getCtnAds() != null) {
            adContent = validityManager.getCtnAds().getAdValue(sectionNameEng);
        }

        return adContent;
    }

    private String getInterstitialAdContent(FullScreenAdsValidityManager validityManager) {
        String adContent = "";

        if (validityManager.getInterstitialAd() != null) {
            adContent = validityManager.getInterstitialAd().getAdLink(sectionNameEng);
        }

        return adContent;
    }

    /**
     * Only raises the FULLSCREEN_CTN impression count in the validity manager; no ad request is
     * sent here.
     */
    private void requestFullScreenAd() {
        FullScreenAdsValidityManager.getInstance(getActivity()).incrementImpressions(FullScreenAdsValidityManager.ADType.FULLSCREEN_CTN);
    }

    /**
     * Banner fallback. It uses the CTN config when isCtnAd is set and that config exists;
     * otherwise the interstitial native banner. It does nothing without a holder, activity, image
     * view or config.
     */
    private void bindAd() {
        AdViewHolder holder = (AdViewHolder) getHolder();
        if (holder == null || getActivity() == null) {
            return;
        }

        NPNetworkImageView adImage = holder.adImage;
        FullScreenAdsValidityManager validityManager = FullScreenAdsValidityManager.getInstance(getActivity());

        if (adImage != null && validityManager != null) {
            CTNFullScreenAds ctnFullScreenAds = validityManager.getCtnAds();
            InterstitialAd interstitialAd = validityManager.getInterstitialAd();

            if (isCtnAd && ctnFullScreenAds != null) {
                showAdImage(holder, adImage, ctnFullScreenAds.getBannerUrl(), ctnFullScreenAds.getDeeplink());
            } else if (interstitialAd != null) {
                showAdImage(holder, adImage, interstitialAd.getNativeBannerUrl(), interstitialAd.getNativeDeeplink());
            }
        }

    }

    /**
     * Called from onResume, setUserVisibleHint and connectivity changes. It is skipped when
     * detached, hidden, or already holding a preloaded ad.
     */
    private void loadColombiaAd() {
        RemoteLogger.debug(TAG, "initColombiaNativeAd");
        if (getActivity() == null || !getUserVisibleHint() || preloadedAd != null) {
            return;
        }
        // When the Volley cache is disabled and nothing is cached, it stops the shimmer and shows
        // the loading view if the slot is empty. A later call retries.
        if (!VolleyCacheManager.getInstance().isEnabled() && !hasCachedAd()) {
            setVideoActive(false);
            if (slotAd.getCurrentItem() == null)
                showLoadingView();
            setupAdViews();
            return;
        }
        hideLoadingView();
        setVideoActive(true);
        setupAdViews();
        // Clears any shown item before loadCachedAd decides what to show.
        slotAd.setCurrentItem(null);
        loadCachedAd();
    }

    /**
     * Fills the loading view with translated text in the language's font; both the holder and lang
     * must be set.
     */
    @Override
    protected void showLoadingView() {
        View loadingView = getHolder().getLoadingView();
        if (loadingView != null) {
            String loading = ManagersHub.getInstance(getActivity()).getTranslationsById(
                            lang.languageId)
                    .getLoadingText();
            LanguageFontTextView textView = loadingView.findViewById(ViewIds.loadingText);
            textView.setLanguage(lang.languageId);
            textView.setText(loading);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(AdCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Binds only when both URL and link are non-empty. The image loads through the request queue's
     * image cache behind a placeholder, and a tap opens the link with the current language.
     */
    private void showAdImage(final AdViewHolder holder, NPNetworkImageView adImage, String url, final String link) {
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(url)) {
            adImage.setVisibility(View.VISIBLE);
            adImage.setDefaultImageResId(app.resources2.DrawableIds.adPlaceholder);
            adImage.setImageUrl(url, getRequestQueue().getImageCache());
            // onImageLoaded then switches the shimmer off.
            adImage.setImageLoadListener(this);
            setupSwipeArrows(holder);
            // Lets hasCachedAd report true when there is no ad unit id.
            adShown = true;
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeeplinkLauncher.openDeeplink(v.getContext(), null, link, "", lang.code, lang.languageId, "");
                }
            });
            trackFullPageAd();
        }
    }

    /**
     * Sends one native request for the given content; its callbacks cache, show, open or discard
     * the result.
     */
    private void fetchColombiaAd(final String adContent) {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        final ColombiaAdsManager adsManager = ColombiaAdsManager.getInstance(getActivity());
        AdRequestBuilder request = buildAdRequest(adsManager, adContent);
        adsManager.enqueueAd(getActivity(), cache,
                request,
                new AdStateListener() {
                    @Override
                    public void onAdReady(Ad ad, Object response) {
                        requestInFlight = false;
                        ItemResponse item = (ItemResponse) response;
                        // Wraps the response in an item of type 76. When a CTN config exists, its
                        // blur flag is copied onto the item.
                        ItemSelection itemSelection = new ItemSelection(76);
                        itemSelection.setResponse(item);
                        if(getActivity() != null && FullScreenAdsValidityManager.getInstance(getActivity()).getCtnAds() != null) {
                            itemSelection.setBlurredEnabled(FullScreenAdsValidityManager.getInstance(getActivity()).getCtnAds().isBlurredEnabled());
                        }
                        // Cached under slot 0, so a later loadCachedAd reuses this item instead of
                        // requesting again.
                        cacheAdEntry(0, adContent, new AbstractMap.SimpleEntry(Boolean.TRUE, itemSelection));
                        slotAd.setCurrentItem(itemSelection);
                        hideAdAndRefresh();
                        trackFullPageAd();

                    }

                    @Override
                    public void onAdOpened(Object response) {
                        // The entry is dropped after a click, so the next load requests a fresh
                        // ad.
                        DeeplinkLauncher.openAdItem(cache, response, lang, sectionName);
                        removeCachedAd(0, adContent);
                    }

                    @Override
                    public void onAdClosed(Ad ad) {

                    }

                    @Override
                    public void onAdFailedToLoad(Ad ad, int errCode) {
                        // On failure the entry is dropped, the guard cleared and the banner
                        // fallback tried.
                        removeCachedAd(0, adContent);
                        requestInFlight = false;
                        bindAd();
                    }
                });
    }

    private void hideAdAndRefresh() {
        if (videoAd != null) {
            videoAd.setShimmerEnabled(false);
        }
        setupAdViews();
    }

    /**
     * Stores the entry in this fragment's map inside the manager, creating the map on first use;
     * it does nothing without a manager. The same slot and content replace an earlier entry.
     */
    protected void cacheAdEntry(int adSlot, String adContent, Map.Entry<Boolean, Object> item) {
        if (cache == null) {
            return;
        }
        Map<String, Map.Entry<Boolean, Object>> cachedAds = cache.getCached(this);
        if (cachedAds == null) {
            cachedAds = new HashMap<>();
            cache.putCached(this, cachedAds);
        }
        cachedAds.put(adSlot + adContent, item);
    }

    @Override
    protected BaseRecyclerHolder createHolder(View super_holder_view) {
        return new AdViewHolder(super_holder_view, ViewIds.adContainer);
    }

    @Override
    public void onImageLoaded(ImageUrl view) {
        setVideoActive(false);
    }

    public void setPreloadedAd(ItemSelection item) {
        preloadedAd = item;
    }

    /**
     * Taps are handled by each view's own listener, so item clicks do nothing here.
     */
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {}

    @Override
    protected int getNavigationIcon() {
        return app.resources2.DrawableIds.navigationIcon;
    }

    @Override
    public BaseRecyclerHolder getHolder() {
        // The cast holds because createHolder only builds AdViewHolder.
        return (AdViewHolder) super.getHolder();
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fullScreenAdLayout;
    }

    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        if (preloadedAd != null && slotAd != null) {
            bindPreloadedAd();
            slotAd.setCurrentItem(preloadedAd);
            setVideoActive(false);
        }
        if (!videoPerpetual) {
            setupCloseButton();
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        if (getActivity() != null && isAdded() && !getActivity().isFinishing()) {
            if (connected) {
                if(!hasCachedAd()){
                    loadColombiaAd();
                }
                hideLoadingView();
            } else if(!hasCachedAd()){
                showLoadingView();
            }
        }
    }

    /**
     * With an ad unit id, returns true when any entry exists for slot 0, whatever its key;
     * otherwise true only after a banner was bound.
     */
    private boolean hasCachedAd() {
        if(!TextUtils.isEmpty(getAdContent())){
            Map.Entry<Boolean, Object> cachedAd = getCachedAd(getAdContent(), 0);
            return cachedAd != null;
        }

        return adShown;
    }

    /**
     * Returns null without a manager, with empty content, or before anything was cached.
     */
    protected Map.Entry<Boolean, Object> getCachedAd(String adContent, int adSlot) {
        Map<String, Map.Entry<Boolean, Object>> cachedAds;
        if (cache == null || TextUtils.isEmpty(adContent) || (cachedAds = cache.getCached(this)) == null) {
            return null;
        }
        return cachedAds.get(adSlot + adContent);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (cache != null) {
            cache.reset();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        cache = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), lang);
        adapter7 = new CompositeAdapter();
        slotAd = new NativeAdAdapter(cache, AdsSlotType.CTN_TYPE_SLOT_FULLSCREEN_ADS);
        videoAd = new ShimmerAdapter();
        adapter7.appendAdapter(slotAd);
        adapter7.appendAdapter(videoAd);
        attachAdapter(adapter7);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cache != null) {
            cache.setReady(false);
            cache.reset();
            cache.refreshLater();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RemoteLogger.debug(TAG, "onResume");
        if (cache != null) {
            cache.setReady(true);
            cache.resume();
        }
        if (getUserVisibleHint()) {
            loadColombiaAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        RemoteLogger.debug(TAG, "isVisibleToUser:" + isVisibleToUser );
        if (cache != null) {
            cache.setReady(isVisibleToUser);
            if (isVisibleToUser) {
                loadColombiaAd();
            }
        }
    }

    @Override
    public void onImageLoadFailed(ImageUrl view, VolleyError error) {
        error.printStackTrace();
    }

    /**
     * Removes the entry for the slot and content joined as one key, if this fragment's map exists.
     */
    protected void removeCachedAd(int adSlot, String adContent) {
        if (cache == null) {
            return;
        }
        Map<String, Map.Entry<Boolean, Object>> cachedAds = cache.getCached(this);
        if (cachedAds != null) {
            cachedAds.remove(adSlot + adContent);
        }
    }

}
