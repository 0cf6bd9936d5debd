package com.fentatro.dorlavia.viewholder.photoshow.segment.ctnbigads;

import inject.Provider;

import di.Factory;
import di.InternalProvider;
import di.ProviderHelper;

/**
 * This class does no null checks of its own; a null provider throws with index 1 or 2 once get()
 * reaches the CTNItemBigSegmentFactory constructor.
 */
public final class CTNItemBigSegmentFactory_Factory implements Factory<CTNItemBigSegmentFactory> {
    private final InternalProvider<CTNItemBigSegmentControllerFactory> controllerProvider;

    private final InternalProvider<CTNItemBigViewHolderFactory> screenFactoryProvider;

    public CTNItemBigSegmentFactory_Factory(InternalProvider<CTNItemBigSegmentControllerFactory> controllerProvider, InternalProvider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = controllerProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    /**
     * Each call builds a new CTNItemBigSegmentFactory, and all of them share the same two
     * providers.
     */
    @Override
    public CTNItemBigSegmentFactory get() {
        return newInstance(controllerProvider, screenFactoryProvider);
    }

    /**
     * Plain Providers are wrapped by ProviderHelper.asInternalProvider; the overload below takes
     * InternalProviders as they are.
     */
    public static CTNItemBigSegmentFactory_Factory create(Provider<CTNItemBigSegmentControllerFactory> controllerProvider, Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory_Factory(ProviderHelper.asInternalProvider(controllerProvider), ProviderHelper.asInternalProvider(screenFactoryProvider));
    }

    public static CTNItemBigSegmentFactory_Factory create(InternalProvider<CTNItemBigSegmentControllerFactory> controllerProvider, InternalProvider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
    }

    public static CTNItemBigSegmentFactory newInstance(Provider<CTNItemBigSegmentControllerFactory> controllerProvider, Provider<CTNItemBigViewHolderFactory> screenFactoryProvider) {
        return new CTNItemBigSegmentFactory(controllerProvider, screenFactoryProvider);
    }
}
