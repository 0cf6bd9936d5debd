/*
 * Builds one PhotoShowBannerVerticalItemController per gallery element and position. Each
 * controller gets a banner data store, a navigation object, an analytics gateway and a background
 * Scheduler, all taken from injected providers. The providers are null-checked once when the
 * factory is constructed. The element and every provider result are checked again on each create
 * call, and each create asks every provider anew.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.ValmeRoBannerDataStore;
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.ValmeRoNavigation;

public final class PhotoShowBannerVerticalItemControllerFactory implements IPhotoShowVerticalItemControllerFactory {

    private final Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider;
    private final Provider<ValmeRoNavigation> valmeRoNavProvider;
    private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;
    private final Provider<Scheduler> backgroundThreadSchedulerProvider;

    public PhotoShowBannerVerticalItemControllerFactory(
            Provider<ValmeRoBannerDataStore> valmeRoBannerDataStoreProvider,
            Provider<ValmeRoNavigation> valmeRoNavProvider,
            Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider,
            @DetailBackgroundThreadScheduler Provider<Scheduler> backgroundThreadSchedulerProvider) {
        this.valmeRoBannerDataStoreProvider = checkNotNull(valmeRoBannerDataStoreProvider, 1);
        this.valmeRoNavProvider = checkNotNull(valmeRoNavProvider, 2);
        this.photoShowAnalyticsGatewayProvider = checkNotNull(photoShowAnalyticsGatewayProvider, 3);
        // The Scheduler provider is the one bound under @DetailBackgroundThreadScheduler, because
        // that qualifier sits on this constructor parameter.
        this.backgroundThreadSchedulerProvider = checkNotNull(backgroundThreadSchedulerProvider, 4);
    }

    /**
     * Returns arg for inline use, or throws a NullPointerException naming the argument index.
     */
    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. " +
                    "Argument index: "  + index);
        }
        return arg;
    }

    @Override
    public PhotoShowBannerVerticalItemController create(
            PhotoGalleryDisplayElement photoGalleryDisplayElement, int position) {
        // Indexes are: element 1, unchecked int position 2, then provider results 3 to 6 in
        // parameter order, so a null Scheduler reports index 6. Java evaluates these arguments
        // left to right, so if one check throws, the provider get() calls after it do not run.
        return new PhotoShowBannerVerticalItemController(checkNotNull(photoGalleryDisplayElement, 1), position,
                checkNotNull(valmeRoBannerDataStoreProvider.get(), 3),
         checkNotNull(valmeRoNavProvider.get(), 4), checkNotNull(photoShowAnalyticsGatewayProvider.get(), 5),
                checkNotNull(backgroundThreadSchedulerProvider.get(), 6)
        );
    }
}
