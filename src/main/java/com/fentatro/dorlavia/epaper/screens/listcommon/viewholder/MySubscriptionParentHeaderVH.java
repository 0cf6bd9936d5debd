/*
 * Displays a MySubscriptionHeaderItem by nesting it: the holder's own controller becomes the
 * single item of a one-column vertical grid. HeaderItemFactory renders that item with
 * MySubscriptionHeaderVH, which shows the title and see-all link. So the same controller object
 * drives both this outer holder and the inner header holder. A new source and adapter are built on
 * each bind.
 */
package com.fentatro.dorlavia.epaper.screens.listcommon.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;

import modules.epaper.app.core.presenter.subscription.controller.MySubscriptionHeaderItem;
import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;

import java.util.ArrayList;
import java.util.List;

public class MySubscriptionParentHeaderVH extends RvViewHolder<MySubscriptionHeaderItem> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public MySubscriptionParentHeaderVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    private class HeaderItemFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int viewType) {
            // The view type is not checked, so every item in this nested list gets the header
            // layout and a MySubscriptionHeaderVH.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_subscription_header, parent, false);
            return new MySubscriptionHeaderVH(view);
        }

    }

    @Override
    protected void bindView() {

        ArraySource itemAdapter = new ArraySource<>();
        List<MySubscriptionHeaderItem> items = new ArrayList<>();
        // The list always holds exactly one element, this holder's own controller.
        items.add(getController());
        itemAdapter.setItems(items);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getItemView().getContext(),
                1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new SourceRecyclerAdapter(new HeaderItemFactory(),
                itemAdapter, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }


    @Override
    protected void unBindView() {

    }
}
