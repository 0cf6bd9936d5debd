package com.clumob.recyclerview.adapter;

import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;

/**
 * Stand-in for the clumob recycler-view library's ViewHolderProvider (no registry serves that library):
 * makes the view holder for an item's view type.
 */
public abstract class ViewHolderProvider {

    public abstract RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType);
}
