/*
 * Builds a FragmentPlayerSegment for a given parent SegmentInfo. On every create call it draws a
 * fresh controller and view factory from its providers, so each segment gets whatever instances
 * the providers return at that moment. The parent, the providers and every provided value are
 * checked for null before use.
 */
package com.fentatro.dorlavia.viewbinder.player.video.fragment;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentInfo;
import com.fentatro.dorlavia.viewcontroller.player.video.fragment.FragmentPlayerController;

public final class FragmentPlayerSegmentFactory {

    private final Provider<FragmentPlayerController> controllerProvider;
    private final Provider<FragmentPlayerViewFactory> screenFactoryProvider;

    public FragmentPlayerSegmentFactory(
          Provider<FragmentPlayerController> controllerProvider,
          Provider<FragmentPlayerViewFactory> screenFactoryProvider) {

        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    /**
     * Null checks run in argument order, so a null parent fails with index 1 before either
     * provider is asked for a value.
     */
    public FragmentPlayerSegment create(SegmentInfo parent) {
        return new FragmentPlayerSegment(
              checkNotNull(parent, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
    }

    /**
     * Returns the reference unchanged or throws NullPointerException naming the position; for
     * example, a null from screenFactoryProvider.get() in create reports index 3.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(

                  "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                        + argumentIndex);
        }
        return reference;
    }
}
