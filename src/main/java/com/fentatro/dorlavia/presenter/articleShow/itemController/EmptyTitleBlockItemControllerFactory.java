/*
 * Creates an EmptyTitleBlockItemController for a given article element, taking its six
 * collaborators from injected providers. Providers are null-checked once at construction. create
 * then calls get() on each provider for every call and checks both the element and every result
 * before the controller constructor runs, so a null fails fast with a NullPointerException that
 * carries the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;
import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.scopes.TitleVisibility;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class EmptyTitleBlockItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;

  private final Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider;

  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  private final Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;

  public EmptyTitleBlockItemControllerFactory(Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
      @TitleVisibility Provider<TitleItemVisibilityPublisher> titleBlockVisibilityListenerProvider,
      Provider<TTSEventState> ttsEventStateProvider,
      Provider<ArticleShowNavigation> articleShowNavigationProvider,
      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
      Provider<BehaviorSubject<Boolean>> showDummyCardBehaviourProvider) {
    // Indices here are constructor positions 1 to 6, so a null showDummyCardBehaviourProvider
    // reports index 6.
    this.articleSwipeGatewayProvider = checkNotNull(articleSwipeGatewayProvider, 1);
    this.titleBlockVisibilityListenerProvider = checkNotNull(titleBlockVisibilityListenerProvider, 2);
    this.ttsEventStateProvider = checkNotNull(ttsEventStateProvider, 3);
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 4);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 5);
    this.showDummyCardBehaviourProvider = checkNotNull(showDummyCardBehaviourProvider, 6);
  }

  @Override
  public EmptyTitleBlockItemController create(ArticleElementItem articleElementItem) {
    // Argument order must match the controller constructor: index 1 is the element and indices 2
    // to 7 are the provider results, so a TTSEventState provider that returns null throws with
    // index 4. Because get() is called again on every create, the binding decides whether
    // controllers share a TTSEventState, and each controller disposes that state in destroyed.
    return new EmptyTitleBlockItemController(checkNotNull(articleElementItem, 1), checkNotNull(articleSwipeGatewayProvider.get(), 2), checkNotNull(titleBlockVisibilityListenerProvider.get(), 3), checkNotNull(ttsEventStateProvider.get(), 4), checkNotNull(articleShowNavigationProvider.get(), 5), checkNotNull(articleShowEventsDetailProvider.get(), 6), checkNotNull(showDummyCardBehaviourProvider.get(), 7));
  }

  /**
   * Returns its argument unchanged, so the check can sit inline in assignments and constructor
   * arguments.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
