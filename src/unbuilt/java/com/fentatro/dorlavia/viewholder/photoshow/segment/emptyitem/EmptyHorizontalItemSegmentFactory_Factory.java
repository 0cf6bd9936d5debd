package com.fentatro.dorlavia.viewholder.photoshow.segment.emptyitem;

import inject.Provider;

import di.Factory;
import di.InternalProvider;
import di.ProviderHelper;

/**
 * The providers are kept unchecked; a null only fails once get() reaches the
 * EmptyHorizontalItemSegmentFactory constructor, reported as index 1 or 2.
 */
public final class EmptyHorizontalItemSegmentFactory_Factory implements Factory<EmptyHorizontalItemSegmentFactory> {
    private final InternalProvider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider;

    private final InternalProvider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider;

    public EmptyHorizontalItemSegmentFactory_Factory(InternalProvider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, InternalProvider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        this.controllerProvider = controllerProvider;
        this.screenFactoryProvider = screenFactoryProvider;
    }

    @Override
    public EmptyHorizontalItemSegmentFactory get() {
        // Returns a new EmptyHorizontalItemSegmentFactory per call; all of them share these
        // provider instances.
        return newInstance(controllerProvider, screenFactoryProvider);
    }

    /**
     * Plain Providers go through ProviderHelper.asInternalProvider; InternalProviders use the
     * overload below unchanged.
     */
    public static EmptyHorizontalItemSegmentFactory_Factory create(Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory_Factory(ProviderHelper.asInternalProvider(controllerProvider), ProviderHelper.asInternalProvider(screenFactoryProvider));
    }

    public static EmptyHorizontalItemSegmentFactory_Factory create(InternalProvider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, InternalProvider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
    }

    /**
     * Takes Provider, so get() can pass the InternalProvider fields directly.
     */
    public static EmptyHorizontalItemSegmentFactory newInstance(Provider<EmptyHorizontalItemSegmentControllerFactory> controllerProvider, Provider<EmptyHorizontalItemViewHolderFactory> screenFactoryProvider) {
        return new EmptyHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
    }
}
