/*
 * Builds a YoutubeItemController for one ArticleElementItem through the
 * IArticleDetailItemControllerFactory interface. It holds two providers and calls get on both
 * during every create, so each controller receives whatever navigation and events-detail objects
 * the providers return at that moment. The constructor arguments, the item and both provided
 * values are null-checked, and a null raises a NullPointerException whose message names the
 * failing argument's index.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class YoutubeItemControllerFactory implements IArticleDetailItemControllerFactory {
    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;
    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    public YoutubeItemControllerFactory(Provider<ArticleShowNavigation> articleShowNavigationProvider, Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider) {
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
    }

    @Override
    public YoutubeItemController create(ArticleElementItem item) {
        // Index 1 is the item, 2 is the navigation value and 3 is the events-detail value.
        return new YoutubeItemController(checkNotNull(item, 1), checkNotNull(articleShowNavigationProvider.get(), 2), checkNotNull(articleShowEventsDetailProvider.get(), 3));
    }

    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return arg;
    }
}
