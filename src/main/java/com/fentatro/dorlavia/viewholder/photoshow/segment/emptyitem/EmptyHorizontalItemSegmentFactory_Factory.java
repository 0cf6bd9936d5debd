/*
 * Supplies EmptyHorizontalItemSegmentFactory to the injector. Both providers are kept as handed in
 * and passed, unchanged and unresolved, to a new segment factory on every get(). The controller
 * factory and view holder factory are therefore looked up only when segments are created, not when
 * this supplier or the segment factory is built.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EmptyHorizontalItemSegmentFactory_Factory implements Factory<EmptyHorizontalItemSegmentFactory> {
    private final Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider;

    private final Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider;

    /**
     * Does not check for null; the segment factory's constructor does that, so a null provider
     * fails on get() with index 1 or 2.
     */
    public EmptyHorizontalItemSegmentFactory_Factory(Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = controllerProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    @Override
    public EmptyHorizontalItemSegmentFactory get() {
        return newInstance(controllerProvider, screenFactoryProvider);
    }

    /**
     * Adapts javax.inject providers with Providers.asDaggerProvider, whereas the overload below
     * takes dagger providers as they are.
     */
    public static EmptyHorizontalItemSegmentFactory_Factory create(javax.inject.Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, javax.inject.Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
    }

    public static EmptyHorizontalItemSegmentFactory_Factory create(Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
    }

    public static EmptyHorizontalItemSegmentFactory newInstance(javax.inject.Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, javax.inject.Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
    }
}
