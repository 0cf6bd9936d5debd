/*
 * Picks the row's view holder by comparing viewType with each item type's TYPE constant in turn,
 * and any value that matches none becomes an edition row. The grid flag reaches only the
 * subscription list rows.
 */
package com.fentatro.dorlavia.epaper.screens.featured;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.clumob.listitem.controller.source.ItemController;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.featured.viewholder.FeaturedListHeaderVH;
import com.fentatro.dorlavia.epaper.screens.featured.viewholder.FeaturedListItemVH;
import com.fentatro.dorlavia.epaper.screens.listcommon.viewholder.MySubscriptionListVH;
import com.fentatro.dorlavia.epaper.screens.listcommon.viewholder.MySubscriptionLoaderListVH;
import com.fentatro.dorlavia.epaper.screens.listcommon.viewholder.MySubscriptionParentHeaderVH;

import app.epaper.core.features.screens.featured.controller.FeaturedHeaderModel;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionHeaderItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionListItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionLoaderItem;

/**
 * Makes the rows of the e-paper lists: the header, a row for each edition, and the reader's
 * subscriptions under their own header, as a horizontal strip or (grid) as a grid, with a strip of
 * placeholders while they load.
 */
public class FeaturedItemBinder extends ViewHolderProvider {
    /**
     * The no-argument constructor sets this to false; header, loader and edition rows never see
     * it.
     */
    private final boolean grid;

    public FeaturedItemBinder() {
        this(false);
    }

    public FeaturedItemBinder(boolean grid) {
        this.grid = grid;
    }

    @Override
    public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The checks run as ifs, not as a switch, so the first match wins: if two TYPE constants
        // shared a value, the earlier branch would take every such row.
        if (viewType == FeaturedHeaderModel.TYPE) {
            return new FeaturedListHeaderVH(inflater.inflate(R.layout.featured_list_header, parent, false));
        }
        if (viewType == MySubscriptionListItem.TYPE) {
            // The list, header and loader rows all inflate my_subscription_list; only the holder
            // that binds it differs.
            return new MySubscriptionListVH(inflater.inflate(R.layout.my_subscription_list, parent, false), grid);
        }
        if (viewType == MySubscriptionHeaderItem.TYPE) {
            return new MySubscriptionParentHeaderVH(inflater.inflate(R.layout.my_subscription_list, parent, false));
        }
        if (viewType == MySubscriptionLoaderItem.TYPE) {
            return new MySubscriptionLoaderListVH(inflater.inflate(R.layout.my_subscription_list, parent, false));
        }
        // Fallback for every other viewType, so an item type with no branch here shows as an
        // edition row instead of failing.
        return new FeaturedListItemVH(inflater.inflate(R.layout.featured_list_item, parent, false));
    }
}
