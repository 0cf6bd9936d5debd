package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderFactory;
import com.fentatro.dorlavia.epaper.screens.R;

import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionHeaderItem;
import modules.list.items.controller.source.ArrayItemSource;
import modules.list.items.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the header inside its own one-item nested list, so one controller drives both this holder
 * and the inner MySubscriptionHeaderVH.
 */
public class MySubscriptionParentHeaderVH extends RvViewHolder<MySubscriptionHeaderItem> {

    @BindView
    RecyclerView recyclerView;

    public MySubscriptionParentHeaderVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private class HeaderItemFactory extends ViewHolderFactory {
        @Override
        public RvViewHolder<? extends ItemController> createViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_subscription_header, parent, false);
            return new MySubscriptionHeaderVH(view);
        }

    }

    @Override
    protected void bindView() {

        ArrayItemSource itemAdapter = new ArrayItemSource<>();
        List<MySubscriptionHeaderItem> items = new ArrayList<>();
        // The nested list's single item is this holder's own controller.
        items.add(getController());
        itemAdapter.setItems(items);

        // A one-column vertical grid lays out the single header like a plain vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getItemView().getContext(),
                1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RvAdapter(new HeaderItemFactory(),
                itemAdapter, h.a.p.a_2.X()));
    }


    @Override
    protected void unbindView() {

    }
}
