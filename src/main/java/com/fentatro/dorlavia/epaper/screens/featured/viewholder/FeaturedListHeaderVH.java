package com.fentatro.dorlavia.epaper.screens.featured.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;

import app.epaper.core.features.screens.featured.controller.FeaturedHeaderModel;
import app.epaper.core.features.screens.featured.model.HeaderData;

/**
 * Header row of the featured list. Its only view is the title, which bindView fills from the header data
 * each time the row binds.
 */
public class FeaturedListHeaderVH extends RvViewHolder<FeaturedHeaderModel> {

    @BindView(R.id.title)
    TextView title;
    public FeaturedListHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void unBindView() {

    }

    @Override
    protected void bindView() {
        HeaderData headerData = getController().getHeaderData();
        title.setText(headerData.getTitle());
    }
}
