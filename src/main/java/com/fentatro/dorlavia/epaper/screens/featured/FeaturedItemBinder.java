package com.fentatro.dorlavia.epaper.screens.featured;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.featured.viewholder.FeaturedListHeaderVH;
import com.fentatro.dorlavia.epaper.screens.featured.viewholder.FeaturedListItemVH;

import app.epaper.core.features.screens.featured.controller.FeaturedHeaderModel;

/**
 * Makes the featured list's rows: the header, and a row for each edition.
 */
public class FeaturedItemBinder extends ViewHolderProvider {

    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FeaturedHeaderModel.TYPE) {
            return new FeaturedListHeaderVH(inflater.inflate(R.layout.featured_list_header, parent, false));
        }
        return new FeaturedListItemVH(inflater.inflate(R.layout.featured_list_item, parent, false));
    }
}
