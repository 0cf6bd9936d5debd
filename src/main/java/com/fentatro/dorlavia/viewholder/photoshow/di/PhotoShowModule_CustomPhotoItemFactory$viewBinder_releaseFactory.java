/*
 * Turns a PhotoShowBannerVerticalItemControllerFactory into an
 * IPhotoShowVerticalItemControllerFactory by calling
 * PhotoShowModule.customPhotoItemFactory$viewBinder_release. The module and the dependency
 * provider are fixed at construction. Every get() asks the provider for a value, hands it to the
 * static helper, and returns what the module produced without storing it.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowBannerVerticalItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Supplies the banner controller factory, looked up anew on each get() rather than once when
     * this factory is created.
     */
    private final Provider<PhotoShowBannerVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoShowBannerVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Bridges a javax.inject.Provider into the dagger.internal.Provider stored here by wrapping it
     * with Providers.asDaggerProvider.
     */
    public static PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoShowBannerVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Separated from get() so the same null-checked call is available when a caller already holds
     * the dependency. checkNotNullFromProvides throws a NullPointerException if the module method
     * gives back null.
     */
    public static IPhotoShowVerticalItemControllerFactory customPhotoItemFactory$viewBinder_release(PhotoShowModule instance, PhotoShowBannerVerticalItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.customPhotoItemFactory$viewBinder_release(factory));
    }

    public static PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoShowBannerVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CustomPhotoItemFactory$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return customPhotoItemFactory$viewBinder_release(module, factoryProvider.get());
    }
}
