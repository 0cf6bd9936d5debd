/*
 * Builds PhotoShowPresenter from three providers: a map from gallery content type to vertical item
 * controller factory, a paginated source callback and a main-thread Scheduler. get reads all three
 * on each call and passes them to the constructor in that order. The create overloads differ only
 * in provider type, and newInstance takes the values directly.
 */
package com.fentatro.dorlavia.presenter.photoshow;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class PhotoShowPresenter_Factory implements Factory<PhotoShowPresenter> {
    /**
     * The whole map is one dependency, read with a single get call per presenter.
     */
    private final Provider<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider;

    private final Provider<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider;

    /**
     * Here Scheduler is the imported Scheduler, which is a different type from dagger.internal.Providers used in create below.
     * Renaming either import would change which type is meant.
     */
    private final Provider<Scheduler> mainThreadSchedulerProvider;

    /**
     * Stores the providers without reading them; nothing is resolved until get.
     */
    public PhotoShowPresenter_Factory(
            Provider<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            Provider<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        this.itemFactoryProvider = itemFactoryProvider;
        this.paginatedSourceCallbackProvider = paginatedSourceCallbackProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    @Override
    public PhotoShowPresenter get() {
        // Each call asks every provider again, so a new presenter may or may not share its map,
        // callback or scheduler with earlier ones, depending on the providers.
        return newInstance(itemFactoryProvider.get(), paginatedSourceCallbackProvider.get(), mainThreadSchedulerProvider.get());
    }

    /**
     * This overload takes the other provider type and passes each argument through dagger.internal.Providers.asDaggerProvider before
     * calling the same constructor.
     */
    public static PhotoShowPresenter_Factory create(
            javax.inject.Provider<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            javax.inject.Provider<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            javax.inject.Provider<Scheduler> mainThreadSchedulerProvider) {
        return new PhotoShowPresenter_Factory(dagger.internal.Providers.asDaggerProvider(itemFactoryProvider), dagger.internal.Providers.asDaggerProvider(paginatedSourceCallbackProvider),
                dagger.internal.Providers.asDaggerProvider(mainThreadSchedulerProvider));
    }

    /**
     * Chosen when the arguments are statically typed as dagger.internal.Provider; they are stored
     * unwrapped.
     */
    public static PhotoShowPresenter_Factory create(
            Provider<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            Provider<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            Provider<Scheduler> mainThreadSchedulerProvider) {
        return new PhotoShowPresenter_Factory(itemFactoryProvider, paginatedSourceCallbackProvider, mainThreadSchedulerProvider);
    }

    public static PhotoShowPresenter newInstance(
            Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory> itemFactory,
            PhotoShowPaginatedSourceCallback paginatedSourceCallback,
            Scheduler mainThreadScheduler) {
        // Direct constructor call with ready values, used by get.
        return new PhotoShowPresenter(itemFactory, paginatedSourceCallback, mainThreadScheduler);
    }
}
