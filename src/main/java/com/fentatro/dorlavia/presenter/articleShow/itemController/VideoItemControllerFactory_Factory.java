/*
 * Dagger Factory that builds VideoItemControllerFactory instances. It keeps five providers and
 * passes the providers themselves, not their values, to each new factory, so dependencies are
 * resolved only when VideoItemControllerFactory.create runs. Each get call returns a new
 * VideoItemControllerFactory, and nothing is cached. Two static create overloads accept either
 * javax.inject or Dagger providers; the javax.inject ones are adapted with
 * Providers.asDaggerProvider.
 */
package com.fentatro.dorlavia.presenter.articleShow.itemController;

import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.ScreenMediaControllerCommunicator;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowEventsDetail;
import com.fentatro.dorlavia.presenter.articleShow.ArticleShowNavigation;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoItemControllerFactory_Factory implements Factory<VideoItemControllerFactory> {
    private final Provider<ArticleShowNavigation> articleShowNavigationProvider;

    private final Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider;

    private final Provider<PlayerCommunicator> playerCommunicatorProvider;

    private final Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider;

    private final Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;

    public VideoItemControllerFactory_Factory(Provider<ArticleShowNavigation> articleShowNavigationProvider,
                                              Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
                                              Provider<PlayerCommunicator> playerCommunicatorProvider,
                                              Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider,
                                              Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
        // Stored without null checks. VideoItemControllerFactory's constructor rejects a null
        // provider when get runs.
        this.articleShowNavigationProvider = articleShowNavigationProvider;
        this.articleShowEventsDetailProvider = articleShowEventsDetailProvider;
        this.playerCommunicatorProvider = playerCommunicatorProvider;
        this.screenMediaControllerCommunicatorProvider = screenMediaControllerCommunicatorProvider;
        this.videoListAnalyticsGatewayProvider = videoListAnalyticsGatewayProvider;
    }

    @Override
    public VideoItemControllerFactory get() {
        // The Dagger-typed fields are passed where newInstance expects javax.inject.Provider, so
        // this call relies on dagger.internal.Provider being usable as that type.
        return newInstance(articleShowNavigationProvider, articleShowEventsDetailProvider, playerCommunicatorProvider, screenMediaControllerCommunicatorProvider, videoListAnalyticsGatewayProvider);
    }

    /**
     * Entry point for javax.inject providers. Each one is wrapped as a Dagger provider so the
     * stored fields share a single type.
     */
    public static VideoItemControllerFactory_Factory create(javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
                                                            javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
                                                            javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
                                                            javax.inject.Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider,
                                                            javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
        return new VideoItemControllerFactory_Factory(

                Providers.asDaggerProvider(articleShowNavigationProvider),
                Providers.asDaggerProvider(articleShowEventsDetailProvider),
                Providers.asDaggerProvider(playerCommunicatorProvider),
                Providers.asDaggerProvider(screenMediaControllerCommunicatorProvider),
                Providers.asDaggerProvider(videoListAnalyticsGatewayProvider)
        );
    }

    /**
     * Builds a factory directly, without a Factory wrapper. Callers pass providers, not resolved
     * values.
     */
    public static VideoItemControllerFactory newInstance(javax.inject.Provider<ArticleShowNavigation> articleShowNavigationProvider,
                                                         javax.inject.Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
                                                         javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
                                                         javax.inject.Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider,
                                                         javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
        return new VideoItemControllerFactory(articleShowNavigationProvider, articleShowEventsDetailProvider, playerCommunicatorProvider, screenMediaControllerCommunicatorProvider, videoListAnalyticsGatewayProvider);
    }

    /**
     * Overload for providers already of Dagger's type; they are stored as given, without wrapping.
     */
    public static VideoItemControllerFactory_Factory create(Provider<ArticleShowNavigation> articleShowNavigationProvider,
                                                            Provider<ArticleShowEventsDetail> articleShowEventsDetailProvider,
                                                            Provider<PlayerCommunicator> playerCommunicatorProvider,
                                                            Provider<ScreenMediaControllerCommunicator> screenMediaControllerCommunicatorProvider,
                                                            Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
        return new VideoItemControllerFactory_Factory(articleShowNavigationProvider, articleShowEventsDetailProvider, playerCommunicatorProvider, screenMediaControllerCommunicatorProvider, videoListAnalyticsGatewayProvider);
    }
}
