/*
 * Creates HtmlPlayerViewSegment objects on demand. The constructor keeps providers for the
 * controller and the view factory. Each create call asks both providers for a value and combines
 * them with the caller's segment info. Every value is null-checked, so a missing dependency fails
 * at creation with a NullPointerException that names its argument index.
 */
package com.fentatro.dorlavia.viewbinder.player.video.html;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.viewcontroller.player.video.html.HtmlPlayerController;

public final class HtmlPlayerViewSegmentFactory {

    private final Provider<HtmlPlayerController> controllerProvider;
    private final Provider<HtmlPlayerViewFactory> screenFactoryProvider;

    public HtmlPlayerViewSegmentFactory(Provider<HtmlPlayerController> controllerProvider, Provider<HtmlPlayerViewFactory> screenFactoryProvider) {
        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    // Rejects a null argument, reporting its index.
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }


    public HtmlPlayerViewSegment create(SegmentInfo newsListFragment) {

        // Indices follow the segment constructor's argument order: 1 is the segment info, 2 the
        // controller and 3 the view factory.
        return new HtmlPlayerViewSegment(checkNotNull(newsListFragment, 1), checkNotNull(controllerProvider.get(), 2),
                checkNotNull(screenFactoryProvider.get(), 3));
    }
}
