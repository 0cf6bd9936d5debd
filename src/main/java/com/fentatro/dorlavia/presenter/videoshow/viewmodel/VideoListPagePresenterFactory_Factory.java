/*
 * A Dagger factory that builds a VideoListPagePresenterFactory from seven providers. It holds the
 * providers and forwards them to the presenter factory's constructor. Its get method passes the
 * providers themselves, not the values they resolve to, so nothing is resolved when the presenter
 * factory is built. The constructor, both create overloads and newInstance all take their
 * arguments in one fixed order: article swipe, dummy subject, player communicator, analytics,
 * translations store, times point, then ads. The fields are declared in a different order, so
 * match them by name and not by position.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoListPagePresenterFactory_Factory implements Factory<VideoListPagePresenterFactory> {
    /**
     * Each field is stored once by the constructor and never reassigned, so every get call
     * forwards the same seven provider instances.
     */
    private final Provider<AdsGateway> adsGatewayProvider;
    private final Provider<ArticleSwipeGateway> articleSwipeGatewayProvider;
    private final Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider;
    private final Provider<PlayerCommunicator> playerCommunicatorProvider;
    private final Provider<TimesPointGateway> timesPointGatewayProvider;
    private final Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;
    private final Provider<CalnoNorDataStore> translationsDataStoreProvider;

    /**
     * The parameter order here differs from the field order; every call site in this class passes
     * arguments in this parameter order.
     */
    public VideoListPagePresenterFactory_Factory(Provider<ArticleSwipeGateway> articleSwipeGatewayProvider,
                                                 Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider,
                                                 Provider<PlayerCommunicator> playerCommunicatorProvider,
                                                 Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, Provider<CalnoNorDataStore> translationsDataStoreProvider, Provider<TimesPointGateway> timesPointGatewayProvider, Provider<AdsGateway> adsGatewayProvider) {
        this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
        this.dummySubjectProvider = dummySubjectProvider;
        this.playerCommunicatorProvider = playerCommunicatorProvider;
        this.videoListAnalyticsGatewayProvider = videoListAnalyticsGatewayProvider;
        this.translationsDataStoreProvider = translationsDataStoreProvider;
        this.timesPointGatewayProvider = timesPointGatewayProvider;
        this.adsGatewayProvider = adsGatewayProvider;
    }

    @Override
    public VideoListPagePresenterFactory get() {
        // Passes the stored providers unresolved, so each instance they supply is obtained by the
        // presenter factory whenever it calls them, not here.
        return newInstance(this.articleSwipeGatewayProvider, this.dummySubjectProvider, this.playerCommunicatorProvider, this.videoListAnalyticsGatewayProvider, this.translationsDataStoreProvider, this.timesPointGatewayProvider, this.adsGatewayProvider);
    }

    /**
     * This overload wraps each incoming provider with Providers.asDaggerProvider before storing it. The other overload
     * stores its arguments unchanged.
     */
    public static VideoListPagePresenterFactory_Factory create(javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider, javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider, javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider, javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, javax.inject.Provider<CalnoNorDataStore> translationsDataStoreProvider, javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider, javax.inject.Provider<AdsGateway> adsGatewayProvider) {
        // The seven wrapped providers are passed in the same order as the constructor's
        // parameters.
        return new VideoListPagePresenterFactory_Factory(Providers.asDaggerProvider(articleSwipeGatewayProvider), Providers.asDaggerProvider(dummySubjectProvider), Providers.asDaggerProvider(playerCommunicatorProvider), Providers.asDaggerProvider(videoListAnalyticsGatewayProvider), Providers.asDaggerProvider(translationsDataStoreProvider), Providers.asDaggerProvider(timesPointGatewayProvider), Providers.asDaggerProvider(adsGatewayProvider));
    }

    /**
     * The arguments are already Dagger providers, so they are passed on as they are.
     */
    public static VideoListPagePresenterFactory_Factory create(Provider<ArticleSwipeGateway> articleSwipeGatewayProvider, Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider, Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, Provider<CalnoNorDataStore> translationsDataStoreProvider, Provider<TimesPointGateway> timesPointGatewayProvider, Provider<AdsGateway> adsGatewayProvider) {
        return new VideoListPagePresenterFactory_Factory(articleSwipeGatewayProvider, dummySubjectProvider, playerCommunicatorProvider, videoListAnalyticsGatewayProvider, translationsDataStoreProvider, timesPointGatewayProvider, adsGatewayProvider);
    }

    /**
     * Takes plain javax.inject providers; get passes its Dagger-typed fields here, and any
     * provider given here goes straight into the presenter factory's constructor.
     */
    public static VideoListPagePresenterFactory newInstance(javax.inject.Provider<ArticleSwipeGateway> articleSwipeGatewayProvider, javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> dummySubjectProvider, javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider, javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, javax.inject.Provider<CalnoNorDataStore> translationsDataStoreProvider, javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider, javax.inject.Provider<AdsGateway> adsGatewayProvider) {
        return new VideoListPagePresenterFactory(articleSwipeGatewayProvider, dummySubjectProvider, playerCommunicatorProvider, videoListAnalyticsGatewayProvider, translationsDataStoreProvider, timesPointGatewayProvider, adsGatewayProvider);
    }
}
