package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds a VideoListPagePresenterFactory from seven providers. The constructor takes them in a
 * different order from the field declarations, so callers must follow the constructor's parameter
 * order.
 */
public final class VideoListPagePresenterFactory_Factory implements d_2<VideoListPagePresenterFactory> {
    private final h_2<AdsGateway> adsGatewayProvider;
    private final h_2<ArticleSwipeGateway> articleSwipeGatewayProvider;
    private final h_2<bd.a_2<Boolean>> dummySubjectProvider;
    private final h_2<PlayerCommunicator> playerCommunicatorProvider;
    private final h_2<TimesPointGateway> timesPointGatewayProvider;
    private final h_2<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;
    private final h_2<CalnoNorDataStore> translationsDataStoreProvider;

    /**
     * The parameter order here is the one both create overloads and newInstance use. Reordering
     * any one of them silently swaps same-typed providers.
     */
    public VideoListPagePresenterFactory_Factory(h_2<ArticleSwipeGateway> articleSwipeGatewayProvider,
                                                 h_2<bd.a_2<Boolean>> dummySubjectProvider,
                                                 h_2<PlayerCommunicator> playerCommunicatorProvider,
                                                 h_2<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, h_2<CalnoNorDataStore> translationsDataStoreProvider, h_2<TimesPointGateway> timesPointGatewayProvider, h_2<AdsGateway> adsGatewayProvider) {
        this.articleSwipeGatewayProvider = articleSwipeGatewayProvider;
        this.dummySubjectProvider = dummySubjectProvider;
        this.playerCommunicatorProvider = playerCommunicatorProvider;
        this.videoListAnalyticsGatewayProvider = videoListAnalyticsGatewayProvider;
        this.translationsDataStoreProvider = translationsDataStoreProvider;
        this.timesPointGatewayProvider = timesPointGatewayProvider;
        this.adsGatewayProvider = adsGatewayProvider;
    }

    /**
     * The provider objects themselves are handed on, not values taken from them, so each
     * dependency is resolved later by the presenter factory rather than here.
     */
    @Override
    public VideoListPagePresenterFactory get() {
        return newInstance(this.articleSwipeGatewayProvider, this.dummySubjectProvider, this.playerCommunicatorProvider, this.videoListAnalyticsGatewayProvider, this.translationsDataStoreProvider, this.timesPointGatewayProvider, this.adsGatewayProvider);
    }

    /**
     * This overload wraps each incoming provider with j_2.a before storing it. The other overload
     * stores its arguments unchanged.
     */
    public static VideoListPagePresenterFactory_Factory create(cd.a_2<ArticleSwipeGateway> articleSwipeGatewayProvider, cd.a_2<bd.a_2<Boolean>> dummySubjectProvider, cd.a_2<PlayerCommunicator> playerCommunicatorProvider, cd.a_2<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, cd.a_2<CalnoNorDataStore> translationsDataStoreProvider, cd.a_2<TimesPointGateway> timesPointGatewayProvider, cd.a_2<AdsGateway> adsGatewayProvider) {
        return new VideoListPagePresenterFactory_Factory(j_2.a(articleSwipeGatewayProvider), j_2.a(dummySubjectProvider), j_2.a(playerCommunicatorProvider), j_2.a(videoListAnalyticsGatewayProvider), j_2.a(translationsDataStoreProvider), j_2.a(timesPointGatewayProvider), j_2.a(adsGatewayProvider));
    }

    public static VideoListPagePresenterFactory_Factory create(h_2<ArticleSwipeGateway> articleSwipeGatewayProvider, h_2<bd.a_2<Boolean>> dummySubjectProvider, h_2<PlayerCommunicator> playerCommunicatorProvider, h_2<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, h_2<CalnoNorDataStore> translationsDataStoreProvider, h_2<TimesPointGateway> timesPointGatewayProvider, h_2<AdsGateway> adsGatewayProvider) {
        return new VideoListPagePresenterFactory_Factory(articleSwipeGatewayProvider, dummySubjectProvider, playerCommunicatorProvider, videoListAnalyticsGatewayProvider, translationsDataStoreProvider, timesPointGatewayProvider, adsGatewayProvider);
    }

    /**
     * Also usable without a factory instance. Arguments must follow the same order as the
     * constructor.
     */
    public static VideoListPagePresenterFactory newInstance(cd.a_2<ArticleSwipeGateway> articleSwipeGatewayProvider, cd.a_2<bd.a_2<Boolean>> dummySubjectProvider, cd.a_2<PlayerCommunicator> playerCommunicatorProvider, cd.a_2<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider, cd.a_2<CalnoNorDataStore> translationsDataStoreProvider, cd.a_2<TimesPointGateway> timesPointGatewayProvider, cd.a_2<AdsGateway> adsGatewayProvider) {
        return new VideoListPagePresenterFactory(articleSwipeGatewayProvider, dummySubjectProvider, playerCommunicatorProvider, videoListAnalyticsGatewayProvider, translationsDataStoreProvider, timesPointGatewayProvider, adsGatewayProvider);
    }
}
