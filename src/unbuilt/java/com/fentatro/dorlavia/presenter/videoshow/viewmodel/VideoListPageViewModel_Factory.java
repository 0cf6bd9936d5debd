package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds VideoListPageViewModel instances. Unlike the presenter factory, it resolves both
 * providers itself.
 */
public final class VideoListPageViewModel_Factory implements d_2<VideoListPageViewModel> {
    private final h_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider;
    private final h_2<TimesPointGateway> timesPointGatewayProvider;

    public VideoListPageViewModel_Factory(h_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider, h_2<TimesPointGateway> timesPointGatewayProvider) {
        this.showDummyCardBehaviourProvider = showDummyCardBehaviourProvider;
        this.timesPointGatewayProvider = timesPointGatewayProvider;
    }

    /**
     * Each call resolves both providers and builds a fresh view model. The two-argument
     * constructor is used, so videoListArgs starts null.
     */
    @Override
    public VideoListPageViewModel get() {
        return newInstance(this.showDummyCardBehaviourProvider.get(), this.timesPointGatewayProvider.get());
    }

    public static VideoListPageViewModel_Factory create(cd.a_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider, cd.a_2<TimesPointGateway> timesPointGatewayProvider) {
        return new VideoListPageViewModel_Factory(j_2.a(showDummyCardBehaviourProvider), j_2.a(timesPointGatewayProvider));
    }

    public static VideoListPageViewModel_Factory create(h_2<bd.a_2<Boolean>> showDummyCardBehaviourProvider, h_2<TimesPointGateway> timesPointGatewayProvider) {
        return new VideoListPageViewModel_Factory(showDummyCardBehaviourProvider, timesPointGatewayProvider);
    }

    public static VideoListPageViewModel newInstance(bd.a_2<Boolean> showDummyCardBehaviour, TimesPointGateway timesPointGateway) {
        return new VideoListPageViewModel(showDummyCardBehaviour, timesPointGateway);
    }
}
