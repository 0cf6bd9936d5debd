/*
 * Builds a YouMayLikeItemController for one ArticleElementItem through the
 * IArticleDetailItemControllerFactory interface. It holds three providers from construction, and
 * each create call asks every provider for a value, so the providers' own scoping decides whether
 * controllers share those collaborators. Every argument and provided value is null-checked before
 * use, and a null fails at once with a NullPointerException that names the argument's position.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.interactor.articleshow.tts.TTSEventState;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class YouMayLikeItemControllerFactory implements IArticleDetailItemControllerFactory {
    private final Provider<TTSEventState> ttsEventStateProvider;
    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    public YouMayLikeItemControllerFactory(Provider<TTSEventState> ttsEventStateProvider, Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
        this.ttsEventStateProvider = checkNotNull(ttsEventStateProvider, 1);
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 2);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 3);
    }

    @Override
    public YouMayLikeItemController create(ArticleElementItem item) {
        // Index 1 is the item and indexes 2 to 4 are the provided values in constructor order, so
        // a null from the navigation provider reports index 3. The constructor's own checks number
        // the providers 1 to 3 instead.
        return new YouMayLikeItemController(checkNotNull(item, 1), checkNotNull(ttsEventStateProvider.get(), 2), checkNotNull(articleShowNavigationProvider.get(), 3), checkNotNull(articleShowEventsDetailProvider.get(), 4));
    }

    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return arg;
    }
}
