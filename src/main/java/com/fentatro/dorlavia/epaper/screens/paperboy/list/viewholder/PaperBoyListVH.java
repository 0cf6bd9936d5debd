/*
 * Shows a section of edition cards as a nested vertical grid. bindView wraps the controller's list
 * of ListItem in an ArraySource, and the inner factory builds a PaperBoyListItemVH for each card.
 * The column count follows the device class.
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
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import com.clumob.listitem.controller.source.ItemController;
import shared.epaper.core.feature.view.paperboy.item.ListItem;
import shared.epaper.core.feature.view.paperboy.item.ListSection;

import java.util.List;

public class PaperBoyListVH extends RvViewHolder<ListSection> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public PaperBoyListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void unBindView() {

    }

    @Override
    protected void bindView() {
        List<ListItem> listItems = getController().getData();
        com.clumob.listitem.controller.source.ArraySource<ListItem> itemList = new com.clumob.listitem.controller.source.ArraySource<>();
        itemList.setItems(listItems);
        GridLayoutManager layoutManager;
        // Tablets get four columns and phones three. On a phone, three cards sized by
        // PaperBoyListItemVH to width/3 - 50 together use the screen width less 150 pixels.
        if(ScreenUtils.isTablet(getItemView().getContext())) {
             layoutManager = new GridLayoutManager(getItemView().getContext(), 4, GridLayoutManager.VERTICAL, false);
        }else {
             layoutManager = new GridLayoutManager(getItemView().getContext(), 3, GridLayoutManager.VERTICAL, false);
        }
        // Spacing of 5 is applied on every bind, before the new layout manager and adapter are
        // set.
        ScreenUtils.setItemSpacing(recyclerView, 5);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter per bind replaces the cards of whatever section the recycled holder showed
        // before.
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.SourceRecyclerAdapter(new ListItemFactory(), itemList, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    private class ListItemFactory extends ViewHolderProvider {
        @Override
        public RvViewHolder<? extends ItemController> provideViewHolder(ViewGroup parent, int type) {
            // Only view type 1010 gets a card holder; any other type returns null.
            switch (type) {
                // view type of an epaper list item
                case 1010:
                    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paperboy_epaper_layout, parent, false);
                    return new PaperBoyListItemVH(root);

            }
            return null;
        }
    }

}
