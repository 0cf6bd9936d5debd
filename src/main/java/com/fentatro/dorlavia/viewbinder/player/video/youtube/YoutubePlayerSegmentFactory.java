/*
 * Builds YoutubePlayerSegment instances. It holds providers for the controller and the view
 * factory, and on each create call it asks both providers for a value and joins them with the
 * given parent.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.viewcontroller.player.video.youtube.YoutubePlayerController;

public final class YoutubePlayerSegmentFactory {
    private final Provider<YoutubePlayerController> controllerProvider;

    private final Provider<YoutubePlayerViewFactory> screenFactoryProvider;

    public YoutubePlayerSegmentFactory(
            Provider<YoutubePlayerController> controllerProvider,
            Provider<YoutubePlayerViewFactory> screenFactoryProvider) {
        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    /**
     * Returns the reference unchanged or throws NullPointerException with the 1-based argument
     * index, so a missing dependency fails at construction or create time instead of later.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }

    /**
     * Each call takes fresh values from both providers; index 1 is the parent, 2 the controller
     * and 3 the view factory.
     */
    public YoutubePlayerSegment create(SegmentInfo parent) {
        return new YoutubePlayerSegment(checkNotNull(parent, 1), checkNotNull(controllerProvider.get(), 2),
                checkNotNull(screenFactoryProvider.get(), 3));
    }
}
