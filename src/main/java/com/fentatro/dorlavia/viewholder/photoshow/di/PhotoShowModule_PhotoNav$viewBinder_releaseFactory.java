/*
 * Binds PhotoShowHorizontalNavigation by passing a PhotoShowHorizontalNavigationImpl from a
 * provider to PhotoShowModule.photoNav$viewBinder_release. Unlike the item factories, its result
 * is a navigation type, not a controller factory. The module and the provider are set once, and
 * each get() resolves the implementation and calls the module again.
 */
package com.fentatro.dorlavia.viewholder.photoshow.di;


import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation;
import com.fentatro.dorlavia.viewholder.photoshow.PhotoShowHorizontalNavigationImpl;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowModule_PhotoNav$viewBinder_releaseFactory implements Factory<PhotoShowHorizontalNavigation> {
    private final PhotoShowModule module;

    /**
     * Gives the concrete navigation implementation. It is requested on every get(), so whether one
     * instance is shared depends on this provider.
     */
    private final Provider<PhotoShowHorizontalNavigationImpl> photoShowHorizontalNavigationImplProvider;

    public PhotoShowModule_PhotoNav$viewBinder_releaseFactory(PhotoShowModule module, Provider<PhotoShowHorizontalNavigationImpl> photoShowHorizontalNavigationImplProvider) {
        this.module = module;
        this.photoShowHorizontalNavigationImplProvider = photoShowHorizontalNavigationImplProvider;
    }

    /**
     * Overload for javax.inject.Provider that converts its argument with
     * Providers.asDaggerProvider before constructing.
     */
    public static PhotoShowModule_PhotoNav$viewBinder_releaseFactory create(PhotoShowModule module, javax.inject.Provider<PhotoShowHorizontalNavigationImpl> photoShowHorizontalNavigationImplProvider) {
        return new PhotoShowModule_PhotoNav$viewBinder_releaseFactory(module, Providers.asDaggerProvider(photoShowHorizontalNavigationImplProvider));
    }

    /**
     * Returns whatever the module method yields for the given implementation, as long as that is
     * not null. checkNotNullFromProvides throws a NullPointerException otherwise.
     */
    public static PhotoShowHorizontalNavigation photoNav$viewBinder_release(PhotoShowModule instance, PhotoShowHorizontalNavigationImpl implementation) {
        return Preconditions.checkNotNullFromProvides(instance.photoNav$viewBinder_release(implementation));
    }

    public static PhotoShowModule_PhotoNav$viewBinder_releaseFactory create(PhotoShowModule module, Provider<PhotoShowHorizontalNavigationImpl> photoShowHorizontalNavigationImplProvider) {
        return new PhotoShowModule_PhotoNav$viewBinder_releaseFactory(module, photoShowHorizontalNavigationImplProvider);
    }

    @Override
    public PhotoShowHorizontalNavigation get() {
        return photoNav$viewBinder_release(module, photoShowHorizontalNavigationImplProvider.get());
    }
}
