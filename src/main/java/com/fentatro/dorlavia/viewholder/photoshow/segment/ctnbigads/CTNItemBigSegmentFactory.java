/*
 * Builds CTNItemBigSegment objects around a given AdsItemController. Each create() call pulls a
 * controller factory and a view holder factory from the two stored providers, and the constructor
 * rejects null providers.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import javax.inject.Provider;

import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemController;

public final class CTNItemBigSegmentFactory {
    private final Provider<CTNItemBigSegmentControllerFactory> controllerProvider;

    private final Provider<CTNItemBigViewHolderFactory> screenFactoryProvider;

    public CTNItemBigSegmentFactory(Provider<CTNItemBigSegmentControllerFactory> controllerProvider, Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = checkNotNull(controllerProvider, 1);
        this.screenFactoryProvider = checkNotNull(screenFactoryProvider, 2);
    }

    /**
     * Arguments are evaluated left to right, so a null controller throws before either provider is
     * asked. A provider that returns null throws with index 2 or 3.
     */
    public CTNItemBigSegment create(AdsItemController controller) {
        return new CTNItemBigSegment(checkNotNull(controller, 1), checkNotNull(controllerProvider.get(), 2), checkNotNull(screenFactoryProvider.get(), 3));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
