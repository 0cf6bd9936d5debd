/*
 * Shows a ListHeader inside its own nested vertical list. bindView puts the bound controller into
 * a one-item source, and the inner factory renders it with PaperBoyListHeaderVH. The outer holder
 * only hosts the list; the title, subtitle and logo are set by the inner holder.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;

import com.clumob.listitem.controller.source.ItemController;
import shared.epaper.core.feature.view.paperboy.item.ListHeader;

import java.util.ArrayList;
import java.util.List;

public class PaperBoyListParentHeaderVH extends RvViewHolder<ListHeader> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PaperBoyListParentHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    protected void unBindView() {

    }

    @Override
    protected void bindView() {
        // getController() is wrapped in a one-element list, and a new layout manager and adapter are
        // installed on every call.
        com.clumob.listitem.controller.source.ArraySource<ListHeader> headers = new com.clumob.listitem.controller.source.ArraySource<>();
        List<ListHeader> list = new ArrayList<>();
        list.add(getController());
        headers.setItems(list);
        // One vertical span makes the single header fill the nested list's width.
        GridLayoutManager layoutManager = new GridLayoutManager(getItemView().getContext(),1,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the main-thread scheduler, as the other nested lists in these holders
        // do.
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.SourceRecyclerAdapter(new ListHeaderFactory(),headers,io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    /**
     * Ignores the view type and always inflates paperboy_list_header, which fits because the
     * source holds only the one header.
     */
    private class ListHeaderFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int type) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.paperboy_list_header,parent,false);
            return new PaperBoyListHeaderVH(root);
        }
    }
}
