package com.fentatro.dorlavia.viewholder.photoshow.di;

import provision.Provider;

import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;

import binding.AdapterGroup;
import binding.Factory;
import binding.InternalProvider;
import binding.ProviderHelper;

/**
 * Supplies the item controller factory that PhotoShowModule.ctnBig$viewBinder_release builds from
 * an AdsItemControllerFactory; CtnSmall and DfpAd take the same input type, and only the module
 * method differs.
 */
public final class PhotoShowModule_CtnBig$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    private final InternalProvider<AdsItemControllerFactory> factoryProvider;

    public PhotoShowModule_CtnBig$viewBinder_releaseFactory(PhotoShowModule module, InternalProvider<AdsItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Wraps a plain Provider with ProviderHelper.adapt, so both create overloads end up holding an
     * InternalProvider.
     */
    public static PhotoShowModule_CtnBig$viewBinder_releaseFactory create(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnBig$viewBinder_releaseFactory(module, ProviderHelper.adapt(factoryProvider));
    }

    public static IPhotoShowVerticalItemControllerFactory ctnBig$viewBinder_release(PhotoShowModule instance, AdsItemControllerFactory factory) {
        return AdapterGroup.checkProvided(instance.ctnBig$viewBinder_release(factory));
    }

    public static PhotoShowModule_CtnBig$viewBinder_releaseFactory create(PhotoShowModule module, InternalProvider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnBig$viewBinder_releaseFactory(module, factoryProvider);
    }

    /**
     * Fetches a fresh dependency on every call, so sharing depends on the provider's scope.
     */
    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return ctnBig$viewBinder_release(module, factoryProvider.get());
    }
}
