/*
 * Builds a TwitterItemController for each article element, taking navigation, event details and
 * the Twitter data interactor from providers on every create() call. Null providers are rejected
 * at construction, and null element or provided values are rejected at creation. Both raise a
 * NullPointerException that carries the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.interactor.articleshow.twitter.TwitterDataInteractor;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class TwitterItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<TwitterDataInteractor> twitterDataInteractorProvider;

  public TwitterItemControllerFactory(Provider<ArticleShowNavigation> paramProvider1, Provider<ArticleShowEventsDetail> paramProvider2, Provider<TwitterDataInteractor> paramProvider3) {
    // These indices, 1 to 3, follow the constructor's provider order.
    this.articleShowNavigationProvider = checkNotNull(paramProvider1, 1);
    this.articleShowEventsDetailProvider = checkNotNull(paramProvider2, 2);
    this.twitterDataInteractorProvider = checkNotNull(paramProvider3, 3);
  }
  
  @Override
  public TwitterItemController create(ArticleElementItem paramArticleElementItem) {
    // Here index 1 is the element and 2 to 4 are the provided values, so the numbers do not line
    // up with the constructor's messages.
    return new TwitterItemController(checkNotNull(paramArticleElementItem, 1), checkNotNull(articleShowNavigationProvider.get(), 2), checkNotNull(articleShowEventsDetailProvider.get(), 3), checkNotNull(twitterDataInteractorProvider.get(), 4));
  }
  
  /**
   * Returns non-null values unchanged; a null one raises an exception whose message ends with the
   * given index.
   */
  private static <T> T checkNotNull(T paramT, int paramInt) {
    if (paramT == null) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
      stringBuilder.append(paramInt);
      throw new NullPointerException(stringBuilder.toString());
    } 
    return paramT;
  }
}
