/*
 * A ViewHolderProvider whose provideViewHolder returns null for every parent and viewType, so it
 * never creates a view holder.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;

public class VideoListScreenProvider extends ViewHolderProvider {
    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
