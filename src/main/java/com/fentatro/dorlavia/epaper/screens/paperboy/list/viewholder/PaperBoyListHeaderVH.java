/*
 * Fills the list header from ListHeaderData: the title goes to title, the subtitle to
 * paperboyTitle and the logo URL to the thumbnail view.
 */
package com.fentatro.dorlavia.epaper.screens.paperboy.list.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.epaper.screens.R;
import com.fentatro.dorlavia.epaper.screens.widgets.ThumbImageView;

import shared.epaper.core.feature.view.paperboy.item.ListHeader;
import shared.epaper.core.feature.view.paperboy.state.model.ListHeaderData;

public class PaperBoyListHeaderVH extends RvViewHolder<ListHeader> {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.paperboy_title)
    TextView paperboyTitle;

    @BindView(R.id.paperboy_logo)
    ThumbImageView paperboyLogo;

    public PaperBoyListHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    protected void bindView() {
        ListHeaderData data = getController().getData();
        title.setText(data.getTitle());
        // The subtitle field of the data is what appears in the paperboyTitle view.
        paperboyTitle.setText(data.getSubtitle());
        paperboyLogo.setImageUrl(data.getLogoUrl());
        // The placeholder drawable is set on every bind, after the image URL.
        paperboyLogo.setDefaultImage(R.drawable.default_placeholder);
    }

    @Override
    protected void unBindView() {

    }
}
