package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.listitem.controller.source.ItemController;

/**
 * Placeholder cell of the paperboy grid while the editions load; its layout is the whole content, so
 * binding changes nothing.
 */
public class PaperBoyGridLoaderItemVH extends RvViewHolder<ItemController> {

    public PaperBoyGridLoaderItemVH(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindView() {
    }

    @Override
    protected void unBindView() {
    }
}
