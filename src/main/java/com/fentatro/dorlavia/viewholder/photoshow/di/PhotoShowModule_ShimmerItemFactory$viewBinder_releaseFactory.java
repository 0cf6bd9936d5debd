/*
 * Creates an IPhotoShowVerticalItemControllerFactory through
 * PhotoShowModule.shimmerItemFactory$viewBinder_release, fed with a
 * PhotoShowBaseVerticalItemControllerFactory. The UnHandled factory takes the same dependency type
 * but calls a different module method. get() resolves the provider and runs the module method on
 * each request, caching nothing.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Read only when get() runs, so a new dependency lookup happens per request.
     */
    private final Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Adapts a javax.inject.Provider with Providers.asDaggerProvider, so both create overloads
     * reach the same constructor with the same field type.
     */
    public static PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Static so the null-checked module call can be reused without an instance. A null return is
     * turned into a NullPointerException by checkNotNullFromProvides.
     */
    public static IPhotoShowVerticalItemControllerFactory shimmerItemFactory$viewBinder_release(PhotoShowModule instance, PhotoShowBaseVerticalItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.shimmerItemFactory$viewBinder_release(factory));
    }

    public static PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_ShimmerItemFactory$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return shimmerItemFactory$viewBinder_release(module, factoryProvider.get());
    }
}
