/*
 * Yields an IPhotoShowVerticalItemControllerFactory by running
 * PhotoShowModule.dfpAd$viewBinder_release on an AdsItemControllerFactory supplied by a provider.
 * Construction only records the module and the provider. The work happens in get(), which resolves
 * the dependency each time it is called.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_DfpAd$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Queried once per get() call and never during construction, so no ads factory exists until
     * the first request.
     */
    private final Provider<AdsItemControllerFactory> factoryProvider;

    public PhotoShowModule_DfpAd$viewBinder_releaseFactory(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Wraps the javax.inject argument with Providers.asDaggerProvider so it fits the
     * dagger.internal.Provider field.
     */
    public static PhotoShowModule_DfpAd$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_DfpAd$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Can be called directly with a module and a ready dependency. A null from the module method
     * becomes a NullPointerException through checkNotNullFromProvides.
     */
    public static IPhotoShowVerticalItemControllerFactory dfpAd$viewBinder_release(PhotoShowModule instance, AdsItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.dfpAd$viewBinder_release(factory));
    }

    public static PhotoShowModule_DfpAd$viewBinder_releaseFactory create(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_DfpAd$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return dfpAd$viewBinder_release(module, factoryProvider.get());
    }
}
