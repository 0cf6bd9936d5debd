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

import e.b.a.a.a.g_2;
import shared.epaper.core.feature.view.paperboy.item.ListHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its own header through a nested one-column RecyclerView holding a single entry.
 */
public class PaperBoyListParentHeaderVH extends b_2<ListHeader> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PaperBoyListParentHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    protected void C0() {

    }

    @Override
    protected void q0() {
        // r0() is wrapped in a one-element list, and a new layout manager and adapter are
        // installed on every call.
        e.b.a.a.a.b_2<ListHeader> headers = new e.b.a.a.a.b_2<>();
        List<ListHeader> list = new ArrayList<>();
        list.add(r0());
        headers.N(list);
        GridLayoutManager layoutManager = new GridLayoutManager(s0().getContext(),1,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new com.clumob.recyclerview.adapter.a_2(new ListHeaderFactory(),headers,h.a.p.a_2.X()));
    }

    private class ListHeaderFactory extends c_2{
        @Override
        public b_2<? extends g_2> b(ViewGroup parent, int type) {
            // The view type is ignored, so every request inflates a header.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.paperboy_list_header,parent,false);
            return new PaperBoyListHeaderVH(root);
        }
    }
}
