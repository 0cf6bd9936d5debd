/*
 * Builds a VideoPlayerViewSegment for each SegmentInfo, fetching a controller factory and a view
 * factory from their providers on every create call. A null provider, info or fetched factory
 * throws NullPointerException naming the argument index.
 */
package com.fentatro.dorlavia.viewbinder.player.video;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerControllerFactory;

public final class VideoPlayerViewSegmentFactory {
    private final Provider<VideoPlayerControllerFactory> controllerProvider;
    private final Provider<VideoPlayerViewFactory> screenFactoryProvider;

    public VideoPlayerViewSegmentFactory(Provider<VideoPlayerControllerFactory> controllerProvider,
                                         Provider<VideoPlayerViewFactory> screenFactoryProvider) {
        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    public VideoPlayerViewSegment create(SegmentInfo parcelable) {
        // Indices 1, 2 and 3 report a null info, controller factory or view factory, in that
        // order.
        return new VideoPlayerViewSegment(checkNotNull(parcelable, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
    }

    private static <T> T checkNotNull(T instance, int index) {
        if (instance == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return instance;
    }

}
