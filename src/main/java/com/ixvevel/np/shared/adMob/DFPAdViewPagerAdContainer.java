/*
 * Fills a pager ad slot with a DFP ad when the config has a label, and with a CTN native ad
 * through ColombiaAdsManager when there is no label or DFP fails. requestAd runs on attach and
 * goes ahead only when the view is attached, no request is pending and an id has been set.
 * requestInProgress blocks duplicate requests and is cleared by any DFP or CTN response, an
 * impression, detach or the view being hidden. One lazily created AdManager is shared by CTN
 * loading, view binding and click handling, and it is marked ready or not ready as the view
 * attaches and detaches. DFP views go through addCtnView, which also drops the request id from
 * AdMobController.
 */
package com.ixvevel.np.shared.adMob;

import ads.AdConfig2;

import app.ads2.Ad;
import app.ads2.AdRequestBuilder;
import app.ads2.AdManager;
import app.ads2.AdStateListener;
import app.ads2.ItemSelection;

import app.feed.DeeplinkLauncher;

import app.logging2.RemoteLogger;

import app.volley.VolleyRequestHelper;

import ads.render.NativeAdAdapter;

import dfp.AdLoadListener;

import com.google.android.gms.ads.AdError;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class DFPAdViewPagerAdContainer extends FrameLayout implements AdLoadListener {
    /**
     * The config's label is used as the DFP ad code and its URL as the CTN ad code.
     */
    private AdConfig2 dfpAdRequest;
    private String ctnSource;
    private int adRequestID;
    private boolean attachedToWindow;
    private VolleyRequestHelper requestManager;
    private PublicationsManager.PubLang pubLang;
    private AdManager contextAdsRequestManager;
    /**
     * Guards against duplicate requests; it only records state and cancels nothing in flight.
     */
    private boolean requestInProgress;
    private final String tag = DFPAdViewPagerAdContainer.class.getSimpleName();

    public DFPAdViewPagerAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 means no id yet; canRequestDfp refuses to request until setAdRequestID supplies one.
        adRequestID = -1;
        initialize(context);
    }

    @Override
    public void onAdImpression() {
        clearRequestInProgress();
    }

    /**
     * hasPreloadError is ignored here; a null view simply hides the container through addCtnView.
     */
    @Override
    public void onAdLoadedFromMap(View adView, boolean hasPreloadError) {

        Log.d(tag, "DFP onAdLoadedFromMap:");
        addCtnView(adView);
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d(tag, "DFP onAdFailedToLoad : errorCode : " + errorCode);
        clearRequestInProgress();
        // The failed id is dropped from AdMobController, then the CTN URL is tried; requestCtnAd
        // still returns early if no publication language was set.
        AdMobController.getInstance(getContext().getApplicationContext()).removeRequestId(adRequestID);
        if (getContextAdsRequestManager() != null && dfpAdRequest != null && dfpAdRequest
                .getUrl() != null)
            requestCtnAd(getContext(), dfpAdRequest.getUrl());
    }

    @Override
    public void onAdLoaded(View adView) {
        Log.d(tag, "DFP onAdLoaded:");
        // dfpAdRequest is non-null here because requestAd only issues DFP requests with a config
        // set.
        AdMobController.getInstance(getContext().getApplicationContext()).storeView(dfpAdRequest.getPageSize
                (), adRequestID, adView);
        addCtnView(adView);
    }

    /**
     * Shows a DFP view: it is detached from any old parent first, since a View can have only one
     * parent. The container height then follows the view, e.g. 250 px if measured or WRAP_CONTENT
     * if 0, and a null view hides the container.
     */
    private void addCtnView(View adView) {
        clearRequestInProgress();
        AdMobController.getInstance(getContext().getApplicationContext()).removeRequestId(adRequestID);
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            removeAllViews();
            addView(adView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int height = adView.getHeight();
            if (height > 0) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(tag, "onAttachedToWindow:");
        attachedToWindow = true;
        // The getter call creates the manager on first use, which is why the field can be read
        // directly afterwards.
        if (getContextAdsRequestManager() != null)
            contextAdsRequestManager.setReady(true);
        requestAd();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(tag, "onDetachedFromWindow:");
        attachedToWindow = false;
        clearRequestInProgress();
        if (getContextAdsRequestManager() != null)
            contextAdsRequestManager.setReady(false);

    }

    public void setPubLangAndCtnSource(PublicationsManager.PubLang publang, String ctnSource) {
        pubLang = publang;
        this.ctnSource = ctnSource;
    }

    public void setAdRequestID(int adRequestID) {
        this.adRequestID = adRequestID;
    }

    private boolean canRequestDfp() {
        return attachedToWindow && !requestInProgress && adRequestID != -1;
    }

    public void setDfpAdRequest(AdConfig2 adRequest) {
        dfpAdRequest = adRequest;
    }

    public void setRequestManager(VolleyRequestHelper requestManager) {
        this.requestManager = requestManager;
    }

    private void initialize(Context context) {

    }

    /**
     * Hiding the view clears the pending flag so that a later requestAd can start a new request.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            if (requestInProgress) {
                clearRequestInProgress();
            }
        }
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (!isVisible) {
            if (requestInProgress) {
                clearRequestInProgress();
            }
        }
    }

    // Requests the DFP ad if a DFP code is set, otherwise falls back to CTN.
    public void requestAd() {
        if (dfpAdRequest == null) {
            setVisibility(GONE);
        } else if (canRequestDfp()) {
            // The shared CTN manager is reset before each new request.
            if (getContextAdsRequestManager() != null)
                contextAdsRequestManager.reset();

            String dfpAdCode = dfpAdRequest.getLabel();
            String ctnAdCode = dfpAdRequest.getUrl();
            Log.d(tag, "dfpAdCode:" + dfpAdCode);
            Log.d(tag, "ctnAdCode:" + ctnAdCode);

            // DFP takes priority when a label is set; CTN is used only when the label is empty and
            // the URL is not. When both are empty nothing is requested and visibility is left
            // unchanged.
            if (!TextUtils.isEmpty(dfpAdCode)) {
                Log.d(tag, "requestDFPAd:");
                AdMobController.getInstance(getContext().getApplicationContext()).requestAd(adRequestID,
                        dfpAdRequest, this);
                requestInProgress = true;
            } else if (!TextUtils.isEmpty(ctnAdCode)) {
                requestCtnAd(getContext(), ctnAdCode);
            }
        }
    }

    private AdStateListener createCtnListener(final String adCode) {
        return new AdStateListener() {

            @Override
            public void onAdReady(Ad ad, Object data) {
                RemoteLogger.debug(tag, "ctn onAdLoaded:" + adCode);
                clearRequestInProgress();
                ItemResponse response = (ItemResponse) data;
                // The container is filled only when the response has at least one paid or organic
                // item; an empty response leaves the current content in place.
                if ((response.getPaidItems() != null && response.getPaidItems().size() > 0) || (response.getOrganicItems() != null && response.getOrganicItems()
                        .size() > 0)) {
                    if (getContextAdsRequestManager() != null && requestManager != null) {
                        ItemSelection itemSelection = new ItemSelection(79);
                        itemSelection.setResponse(response);
                        // Old children are removed and the container made visible before the
                        // native view is bound into it.
                        removeAllViews();
                        setVisibility(VISIBLE);
                        NativeAdAdapter.bindInflatedView(requestManager,
                                contextAdsRequestManager, itemSelection, DFPAdViewPagerAdContainer.this, null);

                    }
                }

            }

            @Override
            public void onAdOpened(Object adItem) {
                clearRequestInProgress();
                // Clicks are handled through the same manager, tagged with the publication
                // language and CTN source.
                if (getContextAdsRequestManager() != null)
                    DeeplinkLauncher.openAdItem(
                            contextAdsRequestManager, adItem, pubLang, ctnSource);

            }

            @Override
            public void onAdClosed(Ad ad) {
            }

            @Override
            public void onAdFailedToLoad(Ad ad, int errorCode) {
                RemoteLogger.debug(tag, "ctn request failed:" + adCode);
                clearRequestInProgress();
            }

        };
    }

    private void requestCtnAd(Context context, String ctnAdCode) {
        Log.d(tag, "requestCTNAd:");
        if (pubLang == null) return;
        ColombiaAdsManager manager = ColombiaAdsManager.getInstance(context);
        AdRequestBuilder builder = manager.loaderForType(contextAdsRequestManager, 1, 0);
        builder.setCustomId(ctnAdCode);
        // Two ads are requested, with the CTN source as domain.
        builder.setAdCount(2);
        builder.setDomain(ctnSource);
        // The parent publication's short name is used when there is one, otherwise the
        // publication's own short name.
        builder.setContentUrl(pubLang.parent != null ? pubLang.parent.shortName : pubLang.shortName);
        builder.setNonPersonalized(false);
        builder.setRestrictedProcessing(true);
        manager.enqueueAd(context, contextAdsRequestManager, builder, createCtnListener(ctnAdCode));
        // The flag is set after enqueueing and is cleared by either listener outcome.
        requestInProgress = true;
    }

    private void clearRequestInProgress() {
        requestInProgress = false;
    }

    /**
     * Created on first use with the publication read from preferences; it stays null while there
     * is no context.
     */
    private AdManager getContextAdsRequestManager() {
        if (contextAdsRequestManager == null) {
            if (getContext() != null) {
                contextAdsRequestManager = ColombiaAdsManager.getInstance(getContext()).createRequest(getContext(), PublicationsManager.PubLang.fromPreferences(getContext()));
            }
        }
        return contextAdsRequestManager;
    }
}
