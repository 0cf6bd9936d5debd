/*
 * Renders a row of edition tabs. bindView wraps the controller's list of EditionTabItem in an
 * ArraySource and shows it in a horizontal nested list. The inner factory creates
 * PaperBoyEditionTabItemVH holders, so each tab handles its own styling and selection click.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.clumob.recyclerview.adapter.ViewHolderProvider;
import com.fentatro.dorlavia.epaper.screens.R;

import com.clumob.listitem.controller.source.ItemController;
import shared.epaper.core.feature.view.paperboy.item.EditionTabItem;
import shared.epaper.core.feature.view.paperboy.item.EditionTabSection;

import java.util.List;

public class PaperBoyEditionTabSectionVH extends RvViewHolder<EditionTabSection> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public PaperBoyEditionTabSectionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void unBindView() {

    }

    @Override
    protected void bindView() {
        // Each bind wraps the current list in a new ArraySource.
        List<EditionTabItem> itemList = getController().getData();
        com.clumob.listitem.controller.source.ArraySource<EditionTabItem> list = new com.clumob.listitem.controller.source.ArraySource<>();
        list.setItems(itemList);
        // A new horizontal layout manager and adapter replace the previous ones on each bind, so a
        // recycled holder never keeps the tabs of another section.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getItemView().getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.SourceRecyclerAdapter(new EditionTabItemFactory(),list,io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    private class EditionTabItemFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int type) {
            // Only view type 1008 gets a holder; any other type falls through to the null return
            // below.
            switch (type){
                // view type of an edition tab item
                case 1008:
                    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.paperboy_edition_tab_item,parent,false);
                    return new PaperBoyEditionTabItemVH(root);

            }
            return null;
        }
    }
}
