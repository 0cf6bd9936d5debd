/*
 * Provides an IPhotoShowVerticalItemControllerFactory from
 * PhotoShowModule.unHandled$viewBinder_release, given a PhotoShowBaseVerticalItemControllerFactory
 * from a provider. The shimmer factory uses the same dependency type through a different module
 * method. Every get() call resolves the dependency and invokes the module afresh.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBaseVerticalItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_UnHandled$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Asked for a value on each get() call and never during construction.
     */
    private final Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_UnHandled$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Converts the javax.inject argument with Providers.asDaggerProvider before storing it.
     */
    public static PhotoShowModule_UnHandled$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_UnHandled$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Can be called directly with any module and dependency. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null.
     */
    public static IPhotoShowVerticalItemControllerFactory unHandled$viewBinder_release(PhotoShowModule instance, PhotoShowBaseVerticalItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.unHandled$viewBinder_release(factory));
    }

    public static PhotoShowModule_UnHandled$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoShowBaseVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_UnHandled$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return unHandled$viewBinder_release(module, factoryProvider.get());
    }
}
