/*
 * Shows an article's failed-load state with one action button whose meaning depends on the error
 * kind. Binding reads the ArticleErrorState from the controller's item, shows the error container,
 * applies one language code to three text views and picks the wording: a location error offers the
 * next article, any other error offers a retry. The click handler reads the same state again at
 * tap time and branches on the same flag, so the button's label and its action always match.
 */
package com.fentatro.dorlavia.viewholder.articleshow.loadState;

import android.view.View;

import androidx.annotation.NonNull;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleErrorState;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.presenter.articleShow.itemController.RetryBlockController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ErrorViewHolder extends RvViewHolder<RetryBlockController> {

  View networkErrorView;
  View retryButton;
  LanguageFontTextView retryText;
  LanguageFontTextView errorTitle;
  LanguageFontTextView errorText;

  public ErrorViewHolder(View itemView) {
    super(itemView);
    initView(itemView);
    initListeners();
  }

  @Override
  protected void bindView() {
    ArticleErrorState articleErrorState = getArticleErrorStateItem();

    // The language comes from getEnglishCode of the load parameters rather than from the item, and
    // all three labels use it.
    int languageCode = articleErrorState.getLoadDetailParameters().getEnglishCode();
    networkErrorView.setVisibility(View.VISIBLE);

    retryText.setLanguage(languageCode);
    errorTitle.setLanguage(languageCode);
    errorText.setLanguage(languageCode);

    // errorTitle gets a language but no text here, so it keeps whatever text its layout or an
    // earlier setText gave it.
    if (articleErrorState.isLocationError()) {
      retryText.setText("NEXT ARTICLE");
      errorText.setText("This content is not available in your current location.");
    } else {
      retryText.setText(AppResources.string.try_again);
      errorText.setText(AppResources.string.error_default);
    }
  }


  @Override
  protected void unBindView() {

  }

  private void initView(@NonNull View view) {
    networkErrorView = view.findViewById(AppResources.ViewIds.networkErrorView);
    retryButton = view.findViewById(AppResources.ViewIds.retryButton);
    retryText = view.findViewById(AppResources.ViewIds.retryText);
    errorTitle = view.findViewById(AppResources.ViewIds.errorTitle);
    errorText = view.findViewById(AppResources.ViewIds.network_error_text);
  }

  private void initListeners() {
    // The listener is attached once at construction; which action runs is decided on each click
    // from the item bound at that moment.
    retryButton.setOnClickListener(this::retryOrNextArticleClick);
  }

  public void retryOrNextArticleClick(View v) {
    if (getArticleErrorStateItem().isLocationError()) {
      // send next article click event
      getController().sendArticleSwipeEvent();
    } else {
      getController().publishRetryClickedEvent();
    }
  }

  /**
   * Both casts throw ClassCastException unless the bound item wraps an ArticleErrorState.
   */
  private ArticleErrorState getArticleErrorStateItem() {
    ArticleElementItem item = (ArticleElementItem) getController().getItem();
    return (ArticleErrorState) item.getArticleElement();
  }
}
