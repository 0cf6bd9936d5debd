/*
 * Reuses the video player holder but overrides binding and unbinding with empty bodies, so nothing
 * from the parent's bind or unbind runs. It only stores the view type and context.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;

public class LiveTVViewHolderViewHolderNew extends VideoPlayerItemViewHolderNew {
    private Context context;
    private final int viewType;

    public LiveTVViewHolderViewHolderNew(View view, int viewType) {
        super(view);
        this.viewType = viewType;
        this.context = view.getContext();
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void unBindView() {
    }
}
