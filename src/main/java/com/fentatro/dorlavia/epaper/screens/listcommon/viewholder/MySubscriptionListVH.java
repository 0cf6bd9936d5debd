/*
 * Shows a list of subscribed e-papers inside one row of an outer list, using a nested
 * RecyclerView. Each bind takes the controller's MySubscriptionItem list, wraps it in a fresh
 * ArraySource and adapter, and picks a layout. That layout is a vertical grid when the holder was
 * built with grid set, otherwise a horizontal strip. The nested adapter makes its child holders
 * through SubscribedItemFactory and is given the Android main thread scheduler.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionListItem;
import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;

import java.util.List;

public class MySubscriptionListVH extends RvViewHolder<MySubscriptionListItem> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * False when the one-argument constructor is used, which gives the horizontal layout.
     */
    private boolean grid;

    public MySubscriptionListVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public MySubscriptionListVH(View view, boolean grid) {
        super(view);
        ButterKnife.bind(this, view);
        this.grid = grid;
    }

    private class SubscribedItemFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
            // 1003 is the view type of a subscribed e-paper item
            switch (viewType) {
                case 1003:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_subscribed_epaper, parent, false);
                    return new MySubscriptionItemVH(view);
            }
            // Any other view type yields null, so only items reporting the subscribed view type
            // can appear in this list.
            return null;
        }

    }

    @Override
    protected void bindView() {
        List<MySubscriptionItem> items = getController().items();
        // A new source and adapter are made on every bind, so the nested list reflects the
        // controller's items as of this bind.
        ArraySource itemAdapter = new ArraySource<>();
        itemAdapter.setItems(items);

        RecyclerView.LayoutManager layoutManager = createLayoutManager(grid);
        recyclerView.setLayoutManager(layoutManager);
       recyclerView.setAdapter(new SourceRecyclerAdapter(new SubscribedItemFactory(),
               itemAdapter, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    private RecyclerView.LayoutManager createLayoutManager(boolean grid) {
        RecyclerView.LayoutManager recyclerViewLM;
        // Tablets get 4 columns and phones 3, whatever the card width MySubscriptionItemVH sets on
        // each child.
        if (grid) {
            if (ScreenUtils.isTablet(getItemView().getContext())) {
                recyclerViewLM = new GridLayoutManager(getItemView().getContext(), 4, RecyclerView.VERTICAL, false);
            }
            else {
                recyclerViewLM = new GridLayoutManager(getItemView().getContext(), 3, RecyclerView.VERTICAL, false);
            }
        } else {
            recyclerViewLM = new LinearLayoutManager(getItemView().getContext(), RecyclerView.HORIZONTAL, false);
            // Item spacing is applied only for the horizontal strip, not for the grid.
            ScreenUtils.setItemSpacing(recyclerView, 5);
        }
        return recyclerViewLM;
    }


    @Override
    protected void unBindView() {

    }
}
