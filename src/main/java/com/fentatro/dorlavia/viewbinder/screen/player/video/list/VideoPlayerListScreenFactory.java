/*
 * Creates VideoPlayerListScreen instances for the segment framework. It holds one provider per
 * dependency, and on every create call it takes a value from each provider and passes it on with
 * the given context, inflater and container. Every provider, and every value except the container,
 * is checked for null. A failed check throws a NullPointerException that names the argument index.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import io.reactivex.Scheduler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import javax.inject.Provider;

import com.clumob.segment.manager.ScreenFactory;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;

public final class VideoPlayerListScreenFactory implements ScreenFactory {
    private final Provider<Scheduler> uiThreadSchedulerProvider;
    private final Provider<VideoPlayerListScreenComponent> componentProvider;
    private final Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;
    private final Provider<PlayerCommunicator> playerCommunicatorProvider;
    private final Provider<PlayerController> playerControllerProvider;
    private final Provider<TimesPointGateway> timesPointGatewayProvider;
    private final Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider;

    /**
     * All seven providers are checked here, with indices 1 to 7 following the parameter order.
     */
    public VideoPlayerListScreenFactory(@DetailMainThreadScheduler Provider<Scheduler> uiThreadSchedulerProvider, Provider<VideoPlayerListScreenComponent> componentProvider, Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider, Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<PlayerController> playerControllerProvider, Provider<TimesPointGateway> timesPointGatewayProvider, Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
        this.uiThreadSchedulerProvider=checkNotNull(uiThreadSchedulerProvider, 1);
        this.componentProvider=checkNotNull(componentProvider, 2);
        this.videoPlayerViewComponentProvider=checkNotNull(videoPlayerViewComponentProvider, 3);
        this.playerCommunicatorProvider=checkNotNull(playerCommunicatorProvider, 4);
        this.playerControllerProvider=checkNotNull(playerControllerProvider, 5);
        this.timesPointGatewayProvider=checkNotNull(timesPointGatewayProvider, 6);
        this.videoExternalNavigationGatewayProvider=checkNotNull(videoExternalNavigationGatewayProvider, 7);
    }

    @Override
    public VideoPlayerListScreen create(Context context, LayoutInflater layoutInflater, ViewGroup container) {
        // Indices follow create's own argument positions and then the providers. container is
        // position 3 and is not checked, so the numbering goes from 2 to 4. Each call invokes
        // get() on every provider, so whether two screens share a dependency depends on how that
        // provider is scoped.
        return new VideoPlayerListScreen(checkNotNull(context, 1), checkNotNull(layoutInflater, 2), container, checkNotNull(uiThreadSchedulerProvider.get(), 4), checkNotNull(componentProvider.get(), 5), checkNotNull(videoPlayerViewComponentProvider.get(), 6), checkNotNull(playerCommunicatorProvider.get(), 7), checkNotNull(playerControllerProvider.get(), 8), checkNotNull(timesPointGatewayProvider.get(), 9), checkNotNull(videoExternalNavigationGatewayProvider.get(), 10));
    }

    /**
     * Returns the argument unchanged when it is not null, so the check can wrap an expression
     * inline.
     */
    private static <T> T checkNotNull(T t, int index) {
        if (t == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return t;
    }
}
