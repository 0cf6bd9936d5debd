/*
 * Shows a plain text title row in an article list. On each bind it reads the controller's current
 * item, takes its element as a text item, and pushes that item's language code and text into one
 * language-aware text view that the constructor looked up once.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTextViewItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class YouMayLikeTitleViewHolder extends RvViewHolder<ArticleDetailItemController> {

  private LanguageFontTextView text;

  public YouMayLikeTitleViewHolder(View itemView) {
    super(itemView);
    initView(itemView);
  }

  @Override
  protected void bindView() {
    // Both casts need the bound item to be an ArticleElementItem that wraps an
    // ArticleTextViewItem; any other type throws ClassCastException during bind.
    ArticleElementItem item = (ArticleElementItem) getController().getItem();
    ArticleTextViewItem textViewItem = (ArticleTextViewItem) item.getArticleElement();
    text.setLanguage(item.getLangCode());
    text.setText(textViewItem.getText());
  }

  @Override
  protected void unBindView() {

  }

  private void initView(@NonNull View view) {
    text = view.findViewById(AppResources.ViewIds.text);
  }
}
