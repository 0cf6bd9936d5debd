/*
 * Builds a TextItemController for one ArticleElementItem from four providers for the TTS state,
 * navigation, events and font-size subject, resolving them only when create runs. Both the
 * constructor and create reject nulls with a NullPointerException giving the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

@SuppressWarnings("all")
public final class TextItemControllerFactory implements IArticleDetailItemControllerFactory {
  private final Provider<TTSEventState> ttsEventStateProvider;

  private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

  private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

  /**
   * The subject a controller exposes through getFontChangeBehaviorSubject is whatever this
   * provider returns at the moment create runs.
   */
  private final Provider<io.reactivex.subjects.BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider;

  /**
   * Indices 1 to 4 number these constructor arguments; create restarts at 1 with the item, so the
   * same index means different arguments in the two messages.
   */
  public TextItemControllerFactory(Provider<TTSEventState> ttsEventStateProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider, Provider<io.reactivex.subjects.BehaviorSubject<FontSizeChange>> fontChangeBehaviorSubjectProvider) {
    this.ttsEventStateProvider = checkNotNull(ttsEventStateProvider, 1);
    this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 2);
    this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 3);
    this.fontChangeBehaviorSubjectProvider = checkNotNull(fontChangeBehaviorSubjectProvider, 4);
  }

  @Override
  public TextItemController create(ArticleElementItem item) {
    // A new controller is built on each call and every provider is asked again; if the binding
    // returns one shared TTSEventState, destroying one controller disposes it for all of them.
    return new TextItemController(checkNotNull(item, 1), checkNotNull(ttsEventStateProvider.get(), 2), checkNotNull(articleShowNavigationProvider.get(), 3), checkNotNull(articleShowEventsDetailProvider.get(), 4), checkNotNull(fontChangeBehaviorSubjectProvider.get(), 5));
  }

  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }

    return instance;
  }
}
