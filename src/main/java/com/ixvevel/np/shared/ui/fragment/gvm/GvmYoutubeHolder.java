/*
 * Row holder for YouTube items. It keeps a player container that GvmAdapter.startPlayback binds a
 * player page into, and it hands the item's URL to a VideoUrlSink when the row is recycled.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvevel.np.core.widget.RatioControlledRelativeLayout;
import com.ixvevel.np.data.model.gvm.GVMListItem;

import app.resources2.ViewIds;
import app.ui.VideoUrlSink;

public class GvmYoutubeHolder extends GvmAdapter.GvmItemHolder {

    private final VideoUrlSink videoCallback;
    RatioControlledRelativeLayout ratioLayout;
    /**
     * This initializer runs after the GvmItemHolder constructor has finished.
     */
    FrameLayout playerContainer = (FrameLayout) findView(ViewIds.k3);


    public GvmYoutubeHolder(int viewType, Context context, ViewGroup parent, VideoUrlSink videoCallback) {
        super(viewType, context, parent, null);
        ratioLayout = (RatioControlledRelativeLayout) findView(ViewIds.h6);
        // 3 / 4f is float division and gives 0.75.
        ratioLayout.setHeightRatio(3 / 4f);
        this.videoCallback = videoCallback;
    }


    public void bind(GvmYoutubeHolder holder, GVMListItem item, int position) {

    }

    @Override
    protected void onRecycled() {
        if (this.videoCallback != null) {
            // The URL is read from the still-bound item before the base recycle runs.
            String youtubeUrl = ((GVMListItem) getBoundItem()).getYoutubeUrl();
            videoCallback.accept(youtubeUrl);
        }
        super.onRecycled();
    }
}
