/*
 * Provides an IPhotoShowVerticalItemControllerFactory built by
 * PhotoShowModule.photoItemFactory$viewBinder_release from a PhotoVerticalItemControllerFactory. A
 * provider for that dependency and the module are captured when the factory is created. get()
 * forwards the provider's value to the static helper on every call and keeps no copy of the
 * result.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Resolved lazily: the PhotoVerticalItemControllerFactory is requested inside get(), once per
     * call.
     */
    private final Provider<PhotoVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Accepts the javax.inject form and adapts it through Providers.asDaggerProvider, leaving the
     * stored field with the dagger.internal type.
     */
    public static PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Performs the module call plus a null check. checkNotNullFromProvides throws a
     * NullPointerException when the module returns null, so get() never hands out null from this
     * binding.
     */
    public static IPhotoShowVerticalItemControllerFactory photoItemFactory$viewBinder_release(PhotoShowModule instance, PhotoVerticalItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.photoItemFactory$viewBinder_release(factory));
    }

    public static PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return photoItemFactory$viewBinder_release(module, factoryProvider.get());
    }
}
