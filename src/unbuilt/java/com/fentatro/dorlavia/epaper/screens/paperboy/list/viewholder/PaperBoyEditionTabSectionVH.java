package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.b_2;
import com.clumob.recyclerview.adapter.c_2;
import com.fentatro.dorlavia.epaper.screens.R;

import e.b.a.a.a.g_2;
import shared.epaper.core.feature.view.paperboy.item.EditionTabItem;
import shared.epaper.core.feature.view.paperboy.item.EditionTabSection;

import java.util.List;

/**
 * Row holding a horizontally scrolling strip of edition tabs.
 */
public class PaperBoyEditionTabSectionVH extends b_2<EditionTabSection> {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    public PaperBoyEditionTabSectionVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void C0() {

    }

    @Override
    protected void q0() {
        // Copies the section's items into a fresh list and installs a new horizontal layout
        // manager and adapter on every call. Nothing from a previously shown section carries over.
        List<EditionTabItem> itemList = r0().getData();
        e.b.a.a.a.b_2<EditionTabItem> list = new e.b.a.a.a.b_2<>();
        list.N(itemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(s0().getContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.a_2(new EditionTabItemFactory(),list,h.a.p.a_2.X()));
    }

    private class EditionTabItemFactory extends c_2{
        @Override
        public b_2<? extends g_2> b(ViewGroup parent, int type) {
            // Any view type other than 1008 yields null.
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
