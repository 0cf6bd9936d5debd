/*
 * Builds one PhotoVerticalItemController per gallery element and position, giving it six
 * collaborators taken from injected providers. These are a bookmark store, two navigation objects,
 * description display information, a dismiss interactor and an analytics gateway. The providers
 * are null-checked once at construction, indexed 1 to 6 in parameter order. On each create, the
 * element and every fresh provider result are checked again under a separate index sequence.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;
import com.fentatro.dorlavia.interactor.photoshow.PhotoShowDescriptionDisplayInformation;
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowHorizontalNavigation;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowNavigation;

public final class PhotoVerticalItemControllerFactory implements IPhotoShowVerticalItemControllerFactory {

    private final Provider<PhotoShowBookMarkStore> bookMarkStoreProvider;
    private final Provider<PhotoShowNavigation> photoShowNavigationProvider;
    private final Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider;
    private final Provider<PhotoShowDescriptionDisplayInformation> photoShowDescriptionDisplayInformationProvider;
    private final Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider;
    private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

    public PhotoVerticalItemControllerFactory(Provider<PhotoShowBookMarkStore> bookMarkStoreProvider,
                                              Provider<PhotoShowNavigation> photoShowNavigationProvider,
                                              Provider<PhotoShowHorizontalNavigation> photoShowHorizonalNavigationProvider,
                                              Provider<PhotoShowDescriptionDisplayInformation> photoShowDescriptionDisplayInformationProvider,
                                              Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
                                              Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
        // Each check reports the parameter's position; for example, a null
        // photoShowAnalyticsGatewayProvider reports index 6.
        this.bookMarkStoreProvider = checkNotNull(bookMarkStoreProvider, 1);
        this.photoShowNavigationProvider = checkNotNull(photoShowNavigationProvider, 2);
        this.photoShowHorizonalNavigationProvider = checkNotNull(photoShowHorizonalNavigationProvider, 3);
        this.photoShowDescriptionDisplayInformationProvider = checkNotNull(photoShowDescriptionDisplayInformationProvider, 4);
        this.photoHorizontalShowDismissProvider = checkNotNull(photoHorizontalShowDismissProvider, 5);
        this.photoShowAnalyticsGatewayProvider = checkNotNull(photoShowAnalyticsGatewayProvider, 6);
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
    public PhotoVerticalItemController create(
            PhotoGalleryDisplayElement photoGalleryDisplayElement, int position) {
        // Indexes here differ from the constructor's: element 1, unchecked int position 2, then
        // provider results 3 to 8. So a null analytics gateway reports 8 here but 6 at
        // construction. Java evaluates these arguments left to right, so if one check throws, the
        // providers after it are not called.
        return new PhotoVerticalItemController(checkNotNull(photoGalleryDisplayElement, 1), position,
                checkNotNull(bookMarkStoreProvider.get(), 3), checkNotNull(photoShowNavigationProvider.get(), 4),
                checkNotNull(photoShowHorizonalNavigationProvider.get(), 5),
                checkNotNull(photoShowDescriptionDisplayInformationProvider.get(), 6),
                checkNotNull(photoHorizontalShowDismissProvider.get(), 7),       checkNotNull(photoShowAnalyticsGatewayProvider.get(),8));
    }
}
