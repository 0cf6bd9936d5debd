package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderFactory;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import modules.epaper.app.core.presenter.subscription.controller.LoaderItem;
import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionLoaderItem;
import modules.list.items.controller.source.ArrayItemSource;
import modules.list.items.controller.source.ItemController;

import java.util.List;

/**
 * Horizontal strip with one placeholder item per LoaderItem from the controller.
 */
public class MySubscriptionLoaderListVH extends RvViewHolder<MySubscriptionLoaderItem> {

    @BindView
    RecyclerView recyclerView;


    public MySubscriptionLoaderListVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Only view type 1014 gets a holder. Other types return null.
     */
    private class LoaderItemFactory extends ViewHolderFactory {
        @Override
        public RvViewHolder<? extends ItemController> createViewHolder(ViewGroup parent, int viewType) {
            // 1014 is the view type of a loader placeholder item
            switch (viewType) {
                case 1014:
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_subscription_list_loader, parent, false);
                    return new MySubscriptionLoaderItemVH(view);
            }
            return null;
        }

    }

    @Override
    protected void bindView() {
        // An empty list gives an empty strip.
        List<LoaderItem> items = getController().items();
        ArrayItemSource itemAdapter = new ArrayItemSource<>();
        itemAdapter.setItems(items);

        // Always horizontal, with the same spacing of 5 as the non-grid subscription list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getItemView().getContext(), RecyclerView.HORIZONTAL, false);
        ScreenUtils.setItemSpacing(recyclerView, 5);
        recyclerView.setLayoutManager(layoutManager);
        // The source and adapter are rebuilt on every bind, replacing whatever the strip showed
        // before.
        recyclerView.setAdapter(new RvAdapter(new LoaderItemFactory(),
                itemAdapter, h.a.p.a_2.X()));
    }


    @Override
    protected void unbindView() {

    }
}
