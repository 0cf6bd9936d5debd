/*
 * Builds EmptyHorizontalItemSegment objects from a PhotoShowBaseVerticalItemController. Each
 * create() call combines it with a controller factory and an EmptyHorizontalItemViewHolderFactory
 * taken from the stored providers, and the providers themselves are null-checked once, in the
 * constructor.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemController;

public final class EmptyHorizontalItemSegmentFactory {
    private final Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider;

    private final Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider;

    public EmptyHorizontalItemSegmentFactory(Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    /**
     * Indices in the exception message follow the segment constructor's argument order: 1 for the
     * controller, 2 for the controller factory and 3 for the view holder factory. A null
     * controller fails before any provider is asked.
     */
    public EmptyHorizontalItemSegment create(PhotoShowBaseVerticalItemController controller) {
        return new EmptyHorizontalItemSegment(checkNotNull(controller, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
