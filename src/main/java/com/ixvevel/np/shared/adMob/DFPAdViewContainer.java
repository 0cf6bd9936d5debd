/*
 * Shows a DFP ad in a frame layout and falls back to a CTN backfill when DFP fails or stays silent
 * too long. Attaching and setInVisibleScreen both call updateVisibility, which starts loadDfpAd
 * once a config is set and the view is on screen and attached. loadDfpAd resets the flags, posts a
 * timeout runnable and asks AdMobController for the ad with this object as listener. The listener
 * callbacks record that DFP answered and then either add the returned view or ask the
 * DfpAdFailedListener for backfill. Once a backfill is triggered or the slot is marked as filled
 * by CTN, later DFP views are ignored and updateVisibility does nothing. setDfpAdResponse does not
 * start a load by itself, so a load starts only on a later attach or setInVisibleScreen call.
 */
package com.ixvevel.np.shared.adMob;

import ads.AdConfig2;

import app.logging2.RemoteLogger;

import com.ixvevel.np.shared.manager.AdMobController;

import dfp.AdLoadListener;

import com.google.android.gms.ads.AdError;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Random;

public class DFPAdViewContainer extends FrameLayout implements AdLoadListener {
    private AdConfig2 adConfig;
    /**
     * Set when DFP answers with a load, a failure, or a map hit carrying a view or preload error;
     * the timeout runnable requests backfill only while this is still false.
     */
    private boolean responseReceivedFromDfp;
    /**
     * AdMobController keys the request and the stored view by this id; setAdRequestID can replace
     * the random default.
     */
    private int adRequestID;
    private Object genericListItem;
    private DfpAdFailedListener dfpAdFailedListener;
    private boolean attachedToWindow;
    private boolean inVisibleScreen;
    /**
     * While true, addAdView drops DFP views and updateVisibility returns early, so loadDfpAd,
     * which clears it, is not reached; only setCTNBackFillRequestTriggered clears it from then on.
     */
    private boolean ctnBackFillRequestTriggered;
    private DfpAdAttachedListener attachedListener;

    private Runnable timeoutRunnable = null;
    /**
     * In milliseconds; it stays 0, which means no timeout is scheduled, until a config with a
     * positive timeout arrives.
     */
    private long dfpResponseWaitTime = 0;
    private boolean backFilledByCtn;

    public DFPAdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // nextInt(Integer.MAX_VALUE) yields a value from 0 to Integer.MAX_VALUE - 1, so the
        // default id is never negative.
        adRequestID = new Random().nextInt(Integer.MAX_VALUE);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoadedFromMap(View adView, boolean hasPreloadError) {
        // A preload error or a delivered view marks DFP as answered here. Otherwise the flag keeps
        // its value, so a pending timeout can still fall back to CTN.
        if (hasPreloadError || adView != null) {
            responseReceivedFromDfp = true;
        }
        addAdView(adView);
    }

    @Override
    public void onAdError(AdError adError) {

    }

    /**
     * The view is first removed from any old parent because a View may have only one parent and
     * addView would otherwise throw; a null view leaves the container unchanged.
     */
    private void addAdView(View adView) {
        RemoteLogger.debug("NewAdMob", "addChild:" + adRequestID);
        RemoteLogger.debug("NewAdMob", "addChild:" + "  isBackFilledByCtn  " + backFilledByCtn + " isCTNBackFillRequestTriggered:" + ctnBackFillRequestTriggered);
        if (backFilledByCtn || ctnBackFillRequestTriggered) {

        } else if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            removeAllViews();
            addView(adView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            setAdViewLayoutParams(adView);
            setVisibility(VISIBLE);
            notifyDfpAdAttached();
        }
    }

    /**
     * A timeout is only worth scheduling when there is a wait time and a CTN URL to fall back to.
     */
    private boolean shouldScheduleTimeout() {
        return dfpResponseWaitTime > 0 && adConfig != null && !TextUtils.isEmpty(adConfig
                .getUrl());
    }

    // Falls back to a CTN request when DFP has not answered within the wait time.
    private Runnable getCTNBackFillRequestRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                RemoteLogger.debug("NewAdMob", "dfp response timed out: isResponseReceivedFromDFP:" +
                        responseReceivedFromDfp);
                if (!responseReceivedFromDfp) {
                    requestCtnBackFill();
                }
            }
        };
    }

    private boolean canRequestCtnBackFill() {
        return !ctnBackFillRequestTriggered && dfpAdFailedListener != null && adConfig
                != null && !TextUtils.isEmpty(adConfig.getUrl());
    }

    private boolean isVisibleAndAttached() {
        return inVisibleScreen && attachedToWindow;
    }

    private void cancelTimeoutRunnable() {
        if (timeoutRunnable != null) {
            removeCallbacks(timeoutRunnable);
        }
    }

    private void notifyDfpAdAttached() {
        if (attachedListener != null) attachedListener.onAdAttached();
    }

    /**
     * Cancelling first keeps repeated loads from stacking several pending runnables on the view's
     * handler.
     */
    private void scheduleTimeout() {
        cancelTimeoutRunnable();
        if (shouldScheduleTimeout()) {
            timeoutRunnable = getCTNBackFillRequestRunnable();
            postDelayed(timeoutRunnable, dfpResponseWaitTime);
        }
    }

    /**
     * When backfill cannot run (already triggered, no listener, or no URL), this resets
     * responseReceivedFromDfp to false instead.
     */
    private synchronized void requestCtnBackFill() {
        if (canRequestCtnBackFill()) {
            RemoteLogger.debug("NewAdMob", "Requesting CTN Backfill " + adConfig.getUrl());
            ctnBackFillRequestTriggered = true;
            dfpAdFailedListener.onDfpAdFailed(getContext(), adConfig.getUrl(), adConfig.getRetries(),
                    genericListItem);
        } else {
            responseReceivedFromDfp = false;
        }
    }

    /**
     * Every call made while visible and attached starts a fresh DFP request.
     */
    public void updateVisibility() {
        if (ctnBackFillRequestTriggered) {
        } else if (adConfig == null) {
            setVisibility(GONE);
        } else if (isVisibleAndAttached()) {
            loadDfpAd();
        }
    }

    private void loadDfpAd() {
        responseReceivedFromDfp = false;
        ctnBackFillRequestTriggered = false;
        setVisibility(VISIBLE);
        scheduleTimeout();
        AdMobController.getInstance(getContext().getApplicationContext()).requestAd(adRequestID,
                adConfig, this);
    }

    /**
     * For example, an ad view already measured at 250 px makes the container 250 px tall; an
     * unmeasured view (height 0) gets WRAP_CONTENT.
     */
    private void setAdViewLayoutParams(View adView) {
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
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        RemoteLogger.debug("NewAdMob", "onAdFailedToLoad:" + adRequestID);
        responseReceivedFromDfp = true;
        requestCtnBackFill();
    }

    @Override
    public void onAdLoaded(View adView) {
        responseReceivedFromDfp = true;

        // adConfig must be non-null here; the view is stored under the config's page size and this
        // request id before it is shown.
        AdMobController.getInstance(getContext().getApplicationContext()).storeView(adConfig.getPageSize(), adRequestID, adView);

        addAdView(adView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        updateVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling the timeout on detach stops a backfill request from firing for a view that
        // has left the window.
        AdMobController.getInstance(getContext().getApplicationContext()).setBannerShown(false);
        attachedToWindow = false;
        cancelTimeoutRunnable();

    }

    public void setDfpAdResponse(AdConfig2 adRequest, boolean inVisibleScreen) {
        adConfig = adRequest;
        // The config timeout is in seconds, e.g. 5 becomes 5000 ms; a zero or negative timeout
        // keeps the previous wait time.
        long responseTime = adRequest.getTimeout();
        if (responseTime > 0) {
            dfpResponseWaitTime = responseTime * 1000;
        }
        RemoteLogger.debug("NewAdMob", "dfpResponseWaitTime:" + dfpResponseWaitTime);
        this.inVisibleScreen = inVisibleScreen;
    }

    public void setAdRequestID(int adRequestID) {
        this.adRequestID = adRequestID;
    }

    public void setBackFilledByCtn(boolean backFilledByCtn) {
        this.backFilledByCtn = backFilledByCtn;
    }

    public void setCTNBackFillRequestTriggered(boolean ctnBackFillRequestTriggered) {
        this.ctnBackFillRequestTriggered = ctnBackFillRequestTriggered;
    }

    public void setDFPAdFailedListener(DfpAdFailedListener listener) {
        dfpAdFailedListener = listener;
    }

    public void setDfpAdAttached(DfpAdAttachedListener dfpAdAttached) {
        this.attachedListener = dfpAdAttached;
    }

    public void setGenericListItem(Object object) {
        this.genericListItem = object;
    }

    public void setInVisibleScreen(boolean inVisibleScreen) {
        this.inVisibleScreen = inVisibleScreen;
        updateVisibility();
    }

    public interface DfpAdFailedListener {
        void onDfpAdFailed(Context context, String ctnBackFillRequestUrl,
                           int retries, Object genericListItem);
    }

    public interface DfpAdAttachedListener {
        void onAdAttached();
    }

}
