/*
 * Every row type inflates the same paperboy_section layout, and viewType only decides which view
 * holder binds it; an unknown viewType becomes an edition grid row.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder.PaperBoyEditionTabSectionVH;
import com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder.PaperBoyListParentHeaderVH;
import com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder.PaperBoyListVH;
import com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder.PaperBoyLoaderListVH;

import core.app.main.feature.viewdata.paperboy.list.PaperBoyLoaderListItem;
import shared.epaper.core.feature.view.paperboy.item.EditionTabSection;
import shared.epaper.core.feature.view.paperboy.item.ListHeader;

/**
 * Makes the rows of the all e-papers list: the tab strip, a paper's header, the grid of its
 * editions, and the placeholder grid while a page loads. Each row nests its own list.
 */
public class PaperboySectionFactory extends ViewHolderProvider {

    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        // Inflated once per call before the switch, with attachToRoot false so that the
        // RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.paperboy_section, parent, false);
        // Case labels must be distinct compile-time constants, so two TYPE values that collide
        // stop the build rather than mixing rows.
        switch (viewType) {
            case EditionTabSection.TYPE:
                return new PaperBoyEditionTabSectionVH(root);
            case ListHeader.TYPE:
                return new PaperBoyListParentHeaderVH(root);
            case PaperBoyLoaderListItem.TYPE:
                return new PaperBoyLoaderListVH(root);
            default:
                // Any other viewType, including one added without a case here, gets an edition
                // grid holder.
                return new PaperBoyListVH(root);
        }
    }
}
