/*
 * Renders a back-to-home row: bindView sets the label's language code and then its title from the
 * row's ArticleBackHomeViewItem, and a click on parentView gives haptic feedback, asks the
 * controller's navigation to go home and sends an analytics event.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleBackHomeViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.BackToHomeItemController;
import com.fentatro.dorlavia.view.ViewUtils;
import com.fentatro.dorlavia.viewbinder.R;

public class BackToHomeItemViewHolder extends RvViewHolder<BackToHomeItemController> {

  View parentView;
  LanguageFontTextView backHomeText;

  public BackToHomeItemViewHolder(final View view) {
    super(view);
    initView(view);
    // initListeners must follow initView, because it reads parentView, which stays null until
    // initView has looked it up.
    initListeners();
  }

  /**
   * Unwraps the row's element as an ArticleBackHomeViewItem; the casts throw ClassCastException if
   * this holder is bound to any other item.
   */
  private ArticleBackHomeViewItem getArticleShareViewItem() {
    ArticleElementItem articleElementItem = (ArticleElementItem) getController().getItem();
    ArticleBackHomeViewItem articleBackHomeViewItem = (ArticleBackHomeViewItem) articleElementItem
        .getArticleElement();
    return articleBackHomeViewItem;
  }

  private void initListeners() {
    parentView.setOnClickListener(this::backToHomeAppClick);
  }

  private void initView(final View view) {
    parentView = view.findViewById(R.id.parentView);
    backHomeText = view.findViewById(R.id.backHomeText);
  }

  public void backToHomeAppClick(View view) {
    ViewUtils.addHaptic(view);
    getController().getArticleShowNavigation().backToHomeClick();
    getController().sendGAEventsRv("BackToHome-",
            "Show-BackToHome",
            "Article");
  }

  @Override
  protected void bindView() {
    ArticleBackHomeViewItem articleShareViewItem = getArticleShareViewItem();
    // The language code is set before the text, so the view already holds the row's language when
    // the title is assigned.
    backHomeText.setLanguage(articleShareViewItem.getLangCode());
    backHomeText.setText(articleShareViewItem.getTitle());
  }

  @Override
  protected void unBindView() {

  }
}
