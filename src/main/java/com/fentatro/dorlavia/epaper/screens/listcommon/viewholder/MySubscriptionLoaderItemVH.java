package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.listitem.controller.source.ItemController;

/**
 * Placeholder card shown in the subscription strip while the subscriptions load; its layout is the
 * whole content, so binding changes nothing.
 */
public class MySubscriptionLoaderItemVH extends RvViewHolder<ItemController> {

    public MySubscriptionLoaderItemVH(View view) {
        super(view);
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void unBindView() {
    }
}
