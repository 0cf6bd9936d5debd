package com.fentatro.dorlavia.epaper.screens.featured.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.b_2;
import com.fentatro.dorlavia.epaper.screens.R;

import app.epaper.core.features.screens.featured.controller.FeaturedHeaderModel;
import app.epaper.core.features.screens.featured.model.HeaderData;

/**
 * Header row of the featured list. Its only view is the title, which q0 fills from the header data
 * each time the row binds.
 */
public class FeaturedListHeaderVH extends b_2<FeaturedHeaderModel> {

    @BindView(R.id.title)
    TextView title;
    public FeaturedListHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void C0() {

    }

    @Override
    protected void q0() {
        HeaderData headerData = r0().getHeaderData();
        title.setText(headerData.getTitle());
    }
}
