/*
 * Shows an article title in a language-aware text view, taking the language from the item's load
 * parameters and the text from the item.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.TitleBlockItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class TitleBlockItemViewHolder extends RvViewHolder<TitleBlockItemController> {
    LanguageFontTextView tvTitle;

    public TitleBlockItemViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Casts the bound element to ArticleTitleItem, so any other element type throws
     * ClassCastException.
     */
    private ArticleTitleItem getArticleTitleItem() {
        ArticleElementItem articleElementItem =  getController().getItem();
        return (ArticleTitleItem) articleElementItem.getArticleElement();
    }

    private void initView(View itemView) {
        tvTitle = itemView.findViewById(AppResources.ViewIds.tvTitle);
    }

    @Override
    protected void bindView() {
        ArticleTitleItem articleTitleItem = getArticleTitleItem();
        // Both values are read from the bound item on every bind, so a recycled holder shows the
        // new item's language and title.
        tvTitle.setLanguage(articleTitleItem.getLoadDetailParameters().getLanguageID());
        tvTitle.setText(articleTitleItem.getTitle());
    }

    @Override
    protected void unBindView() {

    }
}
