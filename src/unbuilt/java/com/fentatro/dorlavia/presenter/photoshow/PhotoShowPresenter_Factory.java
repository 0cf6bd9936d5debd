package com.fentatro.dorlavia.presenter.photoshow;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;

import dc.d_2;
import dc.h_2;

import java.util.Map;

public final class PhotoShowPresenter_Factory implements d_2<PhotoShowPresenter> {
    /**
     * The whole map comes from one provider rather than being filled entry by entry.
     */
    private final h_2<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider;

    private final h_2<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider;

    /**
     * Here j_2 is the imported Lc.j_2, which is a different type from dc.j_2 used in create below.
     * Renaming either import would change which type is meant.
     */
    private final h_2<j_2> mainThreadSchedulerProvider;

    public PhotoShowPresenter_Factory(
            h_2<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            h_2<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            h_2<j_2> mainThreadSchedulerProvider) {
        this.itemFactoryProvider = itemFactoryProvider;
        this.paginatedSourceCallbackProvider = paginatedSourceCallbackProvider;
        this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    }

    @Override
    public PhotoShowPresenter get() {
        // All three providers are asked on every get, in argument order, and each call builds a
        // new presenter.
        return newInstance(itemFactoryProvider.get(), paginatedSourceCallbackProvider.get(), mainThreadSchedulerProvider.get());
    }

    /**
     * This overload takes the other provider type and passes each argument through dc.j_2.a before
     * calling the same constructor.
     */
    public static PhotoShowPresenter_Factory create(
            a_2<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            a_2<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            a_2<j_2> mainThreadSchedulerProvider) {
        return new PhotoShowPresenter_Factory(dc.j_2.a(itemFactoryProvider), dc.j_2.a(paginatedSourceCallbackProvider),
                dc.j_2.a(mainThreadSchedulerProvider));
    }

    public static PhotoShowPresenter_Factory create(
            h_2<Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory>> itemFactoryProvider,
            h_2<PhotoShowPaginatedSourceCallback> paginatedSourceCallbackProvider,
            h_2<j_2> mainThreadSchedulerProvider) {
        return new PhotoShowPresenter_Factory(itemFactoryProvider, paginatedSourceCallbackProvider, mainThreadSchedulerProvider);
    }

    /**
     * Builds a presenter straight from instances; the arguments are passed on in the same order.
     */
    public static PhotoShowPresenter newInstance(
            Map<PhotoGalleryContentType,IPhotoShowVerticalItemControllerFactory> itemFactory,
            PhotoShowPaginatedSourceCallback paginatedSourceCallback,
            j_2 mainThreadScheduler) {
        return new PhotoShowPresenter(itemFactory, paginatedSourceCallback, mainThreadScheduler);
    }
}
