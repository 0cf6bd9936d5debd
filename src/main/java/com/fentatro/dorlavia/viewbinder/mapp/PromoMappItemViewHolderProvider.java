/*
 * Chooses a view holder for each promo grid cell from the adapter's integer view type, mapped
 * through MappWidgetType.
 */
package com.fentatro.dorlavia.viewbinder.mapp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.entity.mapp.MappWidgetData;

public class PromoMappItemViewHolderProvider extends ViewHolderProvider {
    private LayoutInflater layoutInflater;

    public PromoMappItemViewHolderProvider(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup viewGroup, int type) {
        // The adapter's int view type is turned into the enum here, so the values must match what
        // the item controllers report as their types.
        MappWidgetData.MappWidgetType mappWidgetType = MappWidgetData.MappWidgetType.valueOf(type);
        switch (mappWidgetType) {
            case COLOR:
                return new MappWidgetColorViewHolder(viewGroup);
            case IMAGE:
            // Every value other than COLOR, including IMAGE, gets the image holder.
            default:
                return new MappWidgetImageViewHolder(viewGroup);
        }
    }
}
