/*
 * Builds VideoPlayerListSegment instances. On each create call it takes a controller factory and a
 * screen factory from its providers, checks them and the segment info for null, and constructs the
 * segment.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListArgs;
import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListControllerFactory;

public final class VideoPlayerListSegmentFactory {
    private final Provider<VideoPlayerListControllerFactory> controllerProvider;
    private final Provider<VideoPlayerListScreenFactory> screenFactoryProvider;

    /**
     * Both providers are checked at construction, with indices 1 and 2, so a missing provider
     * fails here rather than on the first create.
     */
    public VideoPlayerListSegmentFactory(Provider<VideoPlayerListControllerFactory> controllerProvider, Provider<VideoPlayerListScreenFactory> screenFactoryProvider) {
        this.controllerProvider=checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider=checkNotNull(screenFactoryProvider, 2);
    }

    public VideoPlayerListSegment create(SegmentInfo<VideoPlayerListArgs, SegmentParcelable> keyData) {
        // Indices 1 to 3 are the key data, the controller factory and the screen factory. A null
        // throws before the segment or its controller exists, and each call takes fresh values
        // from both providers.
        return new VideoPlayerListSegment(checkNotNull(keyData, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
    }

    private static <T> T checkNotNull(T t, int index) {
        if (t == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return t;
    }
}
