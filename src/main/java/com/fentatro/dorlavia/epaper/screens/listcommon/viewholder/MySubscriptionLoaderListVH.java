/*
 * Shows the controller's LoaderItem list as a horizontal strip inside one outer row, through a
 * nested RecyclerView. Every bind builds a fresh ArraySource from the items and a new adapter on
 * the Android main thread scheduler; the adapter's child holders come from LoaderItemFactory.
 * Unlike MySubscriptionListVH, this holder has no grid option, so its layout is always a
 * horizontal LinearLayoutManager.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import modules.epaper.app.core.presenter.subscription.controller.LoaderItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionLoaderItem;
import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;

import java.util.List;

public class MySubscriptionLoaderListVH extends RvViewHolder<MySubscriptionLoaderItem> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public MySubscriptionLoaderListVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private class LoaderItemFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
            // 1014 is the view type of a loader placeholder item
            switch (viewType) {
                case 1014:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_subscription_list_loader, parent, false);
                    return new MySubscriptionLoaderItemVH(view);
            }
            // Other view types give null, so this list can hold only loader placeholder items.
            return null;
        }

    }

    @Override
    protected void bindView() {
        List<LoaderItem> items = getController().items();
        ArraySource itemAdapter = new ArraySource<>();
        itemAdapter.setItems(items);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getItemView().getContext(), RecyclerView.HORIZONTAL, false);
        // This is the same spacing value that MySubscriptionListVH uses for its horizontal strip.
        ScreenUtils.setItemSpacing(recyclerView, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new SourceRecyclerAdapter(new LoaderItemFactory(),
                itemAdapter, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }


    @Override
    protected void unBindView() {

    }
}
