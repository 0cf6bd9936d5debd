/*
 * Supplies an IPhotoShowVerticalItemControllerFactory by passing a
 * PhotoShowTitleVerticalItemControllerFactory into
 * PhotoShowModule.titleItemFactory$viewBinder_release. Construction stores only the module and a
 * provider. Each get() pulls a dependency from that provider and returns the module's result
 * without holding on to it.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.itemcontroller.PhotoShowTitleVerticalItemControllerFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory implements Factory<IPhotoShowVerticalItemControllerFactory> {
    private final PhotoShowModule module;

    /**
     * Consulted inside get() every time instead of once at construction, so the title factory is
     * resolved per request.
     */
    private final Provider<PhotoShowTitleVerticalItemControllerFactory> factoryProvider;

    public PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoShowTitleVerticalItemControllerFactory> factoryProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Wraps the javax.inject provider with Providers.asDaggerProvider so it matches the
     * dagger.internal.Provider field used by get().
     */
    public static PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoShowTitleVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory(module, Providers.asDaggerProvider(factoryProvider));
    }

    /**
     * Runs the module method on the given dependency. checkNotNullFromProvides throws a
     * NullPointerException if the module returns null, so no null reaches callers.
     */
    public static IPhotoShowVerticalItemControllerFactory titleItemFactory$viewBinder_release(PhotoShowModule instance, PhotoShowTitleVerticalItemControllerFactory factory) {
        return Preconditions.checkNotNullFromProvides(instance.titleItemFactory$viewBinder_release(factory));
    }

    public static PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoShowTitleVerticalItemControllerFactory> factoryProvider) {
        return new PhotoShowModule_TitleItemFactory$viewBinder_releaseFactory(module, factoryProvider);
    }

    @Override
    public IPhotoShowVerticalItemControllerFactory get() {
        return titleItemFactory$viewBinder_release(module, factoryProvider.get());
    }
}
