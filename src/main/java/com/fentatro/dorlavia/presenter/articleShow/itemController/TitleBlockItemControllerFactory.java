/*
 * Builds a TitleBlockItemController for each article element, asking each provider for its
 * collaborator when create() runs. The constructor and create() both reject null with a
 * NullPointerException that names the argument's position. A missing binding therefore fails while
 * wiring or creating, not later inside the controller.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class TitleBlockItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider;

  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<TimesPointGateway> timesPointGatewayProvider;

  public TitleBlockItemControllerFactory(@TitleVisibility Provider<TitleItemVisibilityPublisher> paramProvider1, Provider<TTSEventState> paramProvider2, Provider<ArticleShowNavigation> paramProvider3, Provider<ArticleShowEventsDetail> paramProvider4, Provider<TimesPointGateway> paramProvider5) {
    // In these messages, indices 1 to 5 count the constructor's provider arguments in order.
    this.titleBlockVisibilityListenerProvider = checkNotNull(paramProvider1, 1);
    this.ttsEventStateProvider = checkNotNull(paramProvider2, 2);
    this.articleShowNavigationProvider = checkNotNull(paramProvider3, 3);
    this.articleShowEventsDetailProvider = checkNotNull(paramProvider4, 4);
    this.timesPointGatewayProvider = checkNotNull(paramProvider5, 5);
  }
  
  @Override
  public TitleBlockItemController create(ArticleElementItem paramArticleElementItem) {
    // Here index 1 is the element and 2 to 6 are the provided values, so one number means
    // different arguments in the two kinds of message. Each call asks every provider again;
    // whether instances are shared depends on how they are bound.
    return new TitleBlockItemController(checkNotNull(paramArticleElementItem, 1), checkNotNull(titleBlockVisibilityListenerProvider.get(), 2), checkNotNull(ttsEventStateProvider.get(), 3), checkNotNull(articleShowNavigationProvider.get(), 4), checkNotNull(articleShowEventsDetailProvider.get(), 5), checkNotNull(timesPointGatewayProvider.get(), 6));
  }
  
  /**
   * Returns the value unchanged when it is non-null. A null third argument gives a message ending
   * "Argument index: 3".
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
