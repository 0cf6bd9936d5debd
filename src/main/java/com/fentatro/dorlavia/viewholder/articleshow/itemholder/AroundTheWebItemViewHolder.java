/*
 * Binds a row's ad object into the row's view through a ColombiaItemHelper given at construction;
 * the holder keeps no child views of its own and leaves the ad's layout and binding to the helper.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.aroundtheweb.AroundTheWebListItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;

public class AroundTheWebItemViewHolder
        extends RvViewHolder<ArticleDetailItemController> {

    private final ColombiaItemHelper colombiaItemHelper;

    public AroundTheWebItemViewHolder(View view, int viewType, ColombiaItemHelper colombiaItemHelper ) {
        super(view);
        this.colombiaItemHelper = colombiaItemHelper;
    }

    /**
     * Returns null when the wrapped element is null, which makes bindView skip the helper; the
     * casts still throw if the item has another type.
     */
    private Object getAdObject() {
        ArticleElementItem articleElementItem = (ArticleElementItem) getController().getItem();
        AroundTheWebListItem article = (AroundTheWebListItem) articleElementItem.getArticleElement();
        return article != null ? article.getAdItem() : null;
    }


    @Override protected void bindView() {
        Object adObject = getAdObject();
        if (adObject != null) {
            // Passes null as the scrollable parent view, unlike ColombiaItemViewHolder, which
            // forwards one.
            colombiaItemHelper.bindView(getItemView(), adObject,null);
        }
    }

    @Override protected void unBindView() {
    }
}
