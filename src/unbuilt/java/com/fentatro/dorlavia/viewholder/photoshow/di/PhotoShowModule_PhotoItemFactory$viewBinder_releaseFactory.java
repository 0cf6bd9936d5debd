package com.fentatro.dorlavia.viewholder.photoshow.di;

import provision.Provider;

import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoVerticalItemControllerFactory;

import binding.AdapterGroup;
import binding.Factory;
import binding.InternalProvider;
import binding.ProviderHelper;

/**
 * Supplies the photo item binding by passing a PhotoVerticalItemControllerFactory to
 * photoItemFactory$viewBinder_release. The module instance is kept and reused for every call.
 */
public final class PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    private final InternalProvider<PhotoVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(PhotoShowModule module, InternalProvider<PhotoVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Wraps the plain Provider with ProviderHelper.adapt; the InternalProvider overload stores its
     * argument unchanged.
     */
    public static PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(module, ProviderHelper.adapt(factoryProvider));
    }

    public static IPhotoShowVerticalItemControllerFactory photoItemFactory$viewBinder_release(PhotoShowModule instance, PhotoVerticalItemControllerFactory factory) {
        return AdapterGroup.checkProvided(instance.photoItemFactory$viewBinder_release(factory));
    }

    public static PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, InternalProvider<PhotoVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_PhotoItemFactory$viewBinder_releaseFactory(module, factoryProvider);
    }

    /**
     * Asks the provider again on each call; nothing is cached in this class.
     */
    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return photoItemFactory$viewBinder_release(module, factoryProvider.get());
    }
}
