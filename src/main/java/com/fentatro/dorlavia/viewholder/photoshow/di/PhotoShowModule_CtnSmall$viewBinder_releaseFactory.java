/*
 * Produces an IPhotoShowVerticalItemControllerFactory from
 * PhotoShowModule.ctnSmall$viewBinder_release, fed with an AdsItemControllerFactory taken from a
 * provider. The two create overloads differ only in the provider type they accept. get() links
 * them: provider first, then the module method, with no cached result.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.AdsItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_CtnSmall$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Not touched at construction; each get() call asks it for a new AdsItemControllerFactory
     * value.
     */
    private final Provider<AdsItemControllerFactory> factoryProvider;

    public PhotoShowModule_CtnSmall$viewBinder_releaseFactory(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Accepts a javax.inject.Provider and converts it with Providers.asDaggerProvider before
     * storing, so both overloads end with the same field type.
     */
    public static PhotoShowModule_CtnSmall$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnSmall$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Usable on its own with any module instance. A null return from the module is rejected by
     * checkNotNullFromProvides, which throws a NullPointerException.
     */
    public static IPhotoShowVerticalItemControllerFactory ctnSmall$viewBinder_release(PhotoShowModule instance, AdsItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.ctnSmall$viewBinder_release(factory));
    }

    public static PhotoShowModule_CtnSmall$viewBinder_releaseFactory create(PhotoShowModule module, Provider<AdsItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_CtnSmall$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return ctnSmall$viewBinder_release(module, factoryProvider.get());
    }
}
