/*
 * Supplies CTNItemBigSegmentFactory to the injector. It stores the two providers and, on each
 * get(), builds a new segment factory around the providers themselves rather than their current
 * values. The controller factory and view holder factory are therefore resolved only later, on
 * each create() call of the segment factory.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CTNItemBigSegmentFactory_Factory implements Factory<CTNItemBigSegmentFactory> {
    private final Provider<CTNItemBigSegmentControllerFactory> controllerProvider;

    private final Provider<CTNItemBigViewHolderFactory> screenFactoryProvider;

    /**
     * Nothing is null-checked here; a null provider shows up when get() runs, in the segment
     * factory's constructor.
     */
    public CTNItemBigSegmentFactory_Factory(Provider<CTNItemBigSegmentControllerFactory> controllerProvider, Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = controllerProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    @Override
    public CTNItemBigSegmentFactory get() {
        return newInstance(controllerProvider, screenFactoryProvider);
    }

    /**
     * Accepts plain javax.inject providers and adapts them with Providers.asDaggerProvider before
     * storing them.
     */
    public static CTNItemBigSegmentFactory_Factory create(javax.inject.Provider<CTNItemBigSegmentControllerFactory> controllerProvider, javax.inject.Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
    }

    public static CTNItemBigSegmentFactory_Factory create(Provider<CTNItemBigSegmentControllerFactory> controllerProvider, Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
    }

    /**
     * A dagger Provider field is passed where javax.inject.Provider is expected, which compiles
     * only because the former is a subtype of the latter.
     */
    public static CTNItemBigSegmentFactory newInstance(javax.inject.Provider<CTNItemBigSegmentControllerFactory> controllerProvider, javax.inject.Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory(controllerProvider, screenFactoryProvider);
    }
}
