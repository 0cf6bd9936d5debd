/*
 * Builds one AdsItemController per gallery element and position. Each controller pairs the
 * caller's element with a PhotoHorizontalShowDismiss and an AdsGateway, both fetched from injected
 * providers on every create call.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import javax.inject.Provider;

import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryDisplayElement;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;
import com.fentatro.dorlavia.presenter.photoshow.IPhotoShowVerticalItemControllerFactory;

public final class AdsItemControllerFactory implements IPhotoShowVerticalItemControllerFactory {

    private final Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider;
    private final Provider<AdsGateway> adsGatewayProvider;
    

    public AdsItemControllerFactory(
            Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
            Provider<AdsGateway> adsGatewayProvider) {
        this.photoHorizontalShowDismissProvider = checkNotNull(photoHorizontalShowDismissProvider, 1);
        this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 2);
    }

    /**
     * Returns arg unchanged so the check can wrap an expression inline. On null it throws a
     * NullPointerException whose message names the argument index.
     */
    private static <T> T checkNotNull(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. " +
                    "Argument index: "  + index);
        }
        return arg;
    }

    @Override
    public AdsItemController create(
            PhotoGalleryDisplayElement photoGalleryDisplayElement, int position) {
        // The element is index 1, and the unchecked int position takes index 2. The two provider
        // results are 3 and 4, so a null from adsGatewayProvider.get() reports index 4.
        return new AdsItemController(checkNotNull(photoGalleryDisplayElement, 1), position,
                checkNotNull(photoHorizontalShowDismissProvider.get(), 3), checkNotNull(adsGatewayProvider.get(), 4));
    }
}
