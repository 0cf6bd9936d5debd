package com.fentatro.dorlavia.viewholder.photoshow.di;

import provision.Provider;

import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;

import binding.AdapterGroup;
import binding.Factory;
import binding.InternalProvider;
import binding.ProviderHelper;

/**
 * Same input type as the CtnBig and DfpAd factories. Only the call to ctnSmall$viewBinder_release
 * tells them apart, so a wrong method name here swaps the result silently.
 */
public final class PhotoShowModule_CtnSmall$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    private final InternalProvider<AdsItemControllerFactory> factoryProvider;

    public PhotoShowModule_CtnSmall$viewBinder_releaseFactory(PhotoShowModule module, InternalProvider<AdsItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * The Provider is adapted to an InternalProvider, so get() works the same for either overload.
     */
    public static PhotoShowModule_CtnSmall$viewBinder_releaseFactory create(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnSmall$viewBinder_releaseFactory(module, ProviderHelper.adapt(factoryProvider));
    }

    public static IPhotoShowVerticalItemControllerFactory ctnSmall$viewBinder_release(PhotoShowModule instance, AdsItemControllerFactory factory) {
        return AdapterGroup.checkProvided(instance.ctnSmall$viewBinder_release(factory));
    }

    public static PhotoShowModule_CtnSmall$viewBinder_releaseFactory create(PhotoShowModule module, InternalProvider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnSmall$viewBinder_releaseFactory(module, factoryProvider);
    }

    /**
     * Each call runs the module method again with whatever the provider returns.
     */
    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return ctnSmall$viewBinder_release(module, factoryProvider.get());
    }
}
