/*
 * Holds a DFP container and a CTN container and routes DFP failures to a CTN backfill. On attach
 * it registers itself as the failure listener of the dfp_ad_view child and looks up both
 * containers. A DFP failure is passed to CtnBackFillCall with this object as the container
 * provider, and getCTNAdContainer swaps which container is visible.
 */
package com.ixvevel.np.shared.adMob;

import app.resources2.ViewIds;

import dfp.CtnAdContainerProvider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DorlaViaAdViewContainer extends FrameLayout implements DFPAdViewContainer
        .DfpAdFailedListener, CtnAdContainerProvider {

    private ViewGroup dfpAdContainer, ctnAdContainer;
    private CtnBackFillCall ctnBackFillCall;

    public DorlaViaAdViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDfpAdFailed(Context context, String ctnBackFillRequestUrl, int retries,
                              Object genericListItem) {
        // Without a CtnBackFillCall the failure is dropped.
        if (ctnBackFillCall != null)
            ctnBackFillCall.requestCtnBackFill(context, ctnBackFillRequestUrl, retries,
                    genericListItem, this);
    }

    /**
     * Hides the DFP container, shows the CTN one and returns it; both are null until the view has
     * been attached.
     */
    public ViewGroup getCTNAdContainer() {
        if (dfpAdContainer != null)
            dfpAdContainer.setVisibility(View.GONE);
        if (ctnAdContainer != null)
            ctnAdContainer.setVisibility(View.VISIBLE);
        return ctnAdContainer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final View dfpAdView = findViewById(ViewIds.dfp_ad_view);
        if (dfpAdView != null) {
            // The cast assumes the dfp_ad_view child is a DFPAdViewContainer.
            DFPAdViewContainer container = (DFPAdViewContainer) dfpAdView;
            container.setDFPAdFailedListener(this);
        }

        ctnAdContainer = (ViewGroup) findViewById(ViewIds.ctn_ad_container);
        dfpAdContainer = (ViewGroup) findViewById(ViewIds.dfp_ad_container);
    }

    public void setCtnBackFillCall(CtnBackFillCall call) {
        ctnBackFillCall = call;
    }


    public interface CtnBackFillCall {
        void requestCtnBackFill(Context context,
                                String ctnBackFillRequestUrl, int retries, Object genericListItem,
                                CtnAdContainerProvider adViewContainer);
    }
}
