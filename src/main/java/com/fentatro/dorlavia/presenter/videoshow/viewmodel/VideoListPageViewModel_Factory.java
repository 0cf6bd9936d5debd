/*
 * A Dagger factory that creates a new VideoListPageViewModel on every get call. It resolves the
 * dummy card subject provider and the TimesPointGateway provider on each call and passes the
 * results to the two-argument constructor, so the new view model starts with null list args. The
 * create overloads differ only in whether they wrap plain javax.inject providers.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoListPageViewModel_Factory implements Factory<VideoListPageViewModel> {
    private final Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider;
    private final Provider<TimesPointGateway> timesPointGatewayProvider;

    public VideoListPageViewModel_Factory(Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider, Provider<TimesPointGateway> timesPointGatewayProvider) {
        this.showDummyCardBehaviourProvider = showDummyCardBehaviourProvider;
        this.timesPointGatewayProvider = timesPointGatewayProvider;
    }

    @Override
    public VideoListPageViewModel get() {
        // Unlike the presenter factory, this resolves both providers here, and each call gets
        // whatever instances they return.
        return newInstance(this.showDummyCardBehaviourProvider.get(), this.timesPointGatewayProvider.get());
    }

    public static VideoListPageViewModel_Factory create(javax.inject.Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider, javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider) {
        // Wraps each javax.inject provider so it can be stored in the Dagger-typed fields.
        return new VideoListPageViewModel_Factory(Providers.asDaggerProvider(showDummyCardBehaviourProvider), Providers.asDaggerProvider(timesPointGatewayProvider));
    }

    public static VideoListPageViewModel_Factory create(Provider<io.reactivex.subjects.BehaviorSubject<Boolean>> showDummyCardBehaviourProvider, Provider<TimesPointGateway> timesPointGatewayProvider) {
        return new VideoListPageViewModel_Factory(showDummyCardBehaviourProvider, timesPointGatewayProvider);
    }

    public static VideoListPageViewModel newInstance(io.reactivex.subjects.BehaviorSubject<Boolean> showDummyCardBehaviour, TimesPointGateway timesPointGateway) {
        return new VideoListPageViewModel(showDummyCardBehaviour, timesPointGateway);
    }
}
