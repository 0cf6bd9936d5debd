/*
 * Supplies an IPhotoShowVerticalItemControllerFactory by passing an AdsItemControllerFactory from
 * a provider into PhotoShowModule.ctnBig$viewBinder_release. The factory is built through either
 * create overload. Each get() fetches the dependency and runs the module method, and keeps nothing
 * between calls.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_CtnBig$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Read only inside get(), not in the constructor, so the dependency is resolved again on every
     * request.
     */
    private final Provider<AdsItemControllerFactory> factoryProvider;

    public PhotoShowModule_CtnBig$viewBinder_releaseFactory(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Overload for javax.inject providers: it wraps the argument with Providers.asDaggerProvider
     * so the stored field has the dagger.internal type.
     */
    public static PhotoShowModule_CtnBig$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnBig$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Static, so the module method can be run without a factory instance. If the module returns
     * null, checkNotNullFromProvides throws a NullPointerException instead of passing null on.
     */
    public static IPhotoShowVerticalItemControllerFactory ctnBig$viewBinder_release(PhotoShowModule instance, AdsItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.ctnBig$viewBinder_release(factory));
    }

    public static PhotoShowModule_CtnBig$viewBinder_releaseFactory create(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnBig$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return ctnBig$viewBinder_release(module, factoryProvider.get());
    }
}
