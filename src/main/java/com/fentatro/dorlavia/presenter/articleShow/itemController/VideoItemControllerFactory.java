/*
 * Creates VideoItemControllers for article elements from five injected providers. The constructor
 * null-checks the providers once. Every create call pulls a fresh value from each provider and
 * null-checks it, together with the item, before constructing the controller.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;
import com.fentatro.dorlavia.presenter.articleShow.IArticleDetailItemControllerFactory;

public final class VideoItemControllerFactory implements IArticleDetailItemControllerFactory {

    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    private final Provider<PlayerCommunicator> playerCommunicatorProvider;

    private final Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider;

    private final Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;

    public VideoItemControllerFactory(Provider<ArticleShowNavigation> articleShowNavigationProvider,
                                      Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
                                      Provider<PlayerCommunicator> playerCommunicatorProvider,
                                      Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider,
                                      Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
        // Indices 1 to 5 follow the constructor's argument order and appear only in the exception
        // message.
        this.articleShowNavigationProvider = checkNotNull(articleShowNavigationProvider, 1);
        this.articleShowEventsDetailProvider = checkNotNull(articleShowEventsDetailProvider, 2);
        this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 3);
        this.screenMediaControllerCommunicatorProvider = checkNotNull(screenMediaControllerCommunicatorProvider, 4);
        this.videoListAnalyticsGatewayProvider = checkNotNull(videoListAnalyticsGatewayProvider, 5);

    }

    @Override
    public VideoItemController create(ArticleElementItem item) {
        // Here index 1 is the item, so the provider values are numbered 2 to 6; for example, a
        // null PlayerCommunicator reports index 4.
        return new VideoItemController(
                checkNotNull(item, 1),
                checkNotNull(articleShowNavigationProvider.get(), 2),
                checkNotNull(articleShowEventsDetailProvider.get(), 3),
                checkNotNull(playerCommunicatorProvider.get(), 4),
                checkNotNull(screenMediaControllerCommunicatorProvider.get(), 5),
                checkNotNull(videoListAnalyticsGatewayProvider.get(), 6));
    }

    /**
     * Returns the reference unchanged so the check can sit inline in assignments and arguments. A
     * null throws NullPointerException naming the index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
