/*
 * Row holder for a list that binds ArticleDetailItemController items; it records the view type it
 * was created for and a Context taken from the row's view, while its bind and unbind hooks do
 * nothing.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;

public class LiveTVViewHolder extends RvViewHolder<ArticleDetailItemController> {

    private final int viewType;
    private Context context;

    /**
     * The Context comes from itemView, so the item view must already exist.
     */
    public LiveTVViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        this.context = itemView.getContext();
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void unBindView() {

    }

}
