package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.b_2;
import com.clumob.recyclerview.adapter.c_2;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.utils.ScreenUtils;

import e.b.a.a.a.g_2;
import shared.epaper.core.feature.view.paperboy.item.ListItem;
import shared.epaper.core.feature.view.paperboy.item.ListSection;

import java.util.List;

/**
 * Section of e-paper tiles shown as a nested grid.
 */
public class PaperBoyListVH extends b_2<ListSection> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public PaperBoyListVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void C0() {

    }

    @Override
    protected void q0() {
        // A fresh list, layout manager and adapter are created on every call.
        List<ListItem> listItems = r0().getData();
        e.b.a.a.a.b_2<ListItem> itemList = new e.b.a.a.a.b_2<>();
        itemList.N(listItems);
        GridLayoutManager layoutManager;
        // Four columns on tablets, three on phones.
        if(ScreenUtils.isTablet(s0().getContext())) {
             layoutManager = new GridLayoutManager(s0().getContext(), 4, GridLayoutManager.VERTICAL, false);
        }else {
             layoutManager = new GridLayoutManager(s0().getContext(), 3, GridLayoutManager.VERTICAL, false);
        }
        ScreenUtils.setItemSpacing(recyclerView, 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.a_2(new ListItemFactory(), itemList, h.a.p.a_2.X()));
    }

    private class ListItemFactory extends c_2 {
        @Override
        public b_2<? extends g_2> b(ViewGroup parent, int type) {
            // Any view type other than 1010 yields null.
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
