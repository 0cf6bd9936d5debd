/*
 * Builds PhotoShowController objects from caller-supplied LoadPhotoShowParameters plus ten
 * injected dependencies: a view model, connection manager, presenter, ads gateway and six
 * interactor types. The constructor refuses any null provider and then keeps all ten. Each create
 * call asks every provider for one value and passes all eleven arguments to the controller
 * constructor in a fixed order. The factory has no other state, so it can build any number of
 * controllers.
 */
package com.fentatro.dorlavia.viewcontroller.photoshow;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.photoshow.LoadPhotoShowParameters;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.interactor.photoshow.fetch.ParsePhotoGalleryDeeplinkInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryFetchBasedOnIndexInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchAndThenLoadDetailInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoShowFavouritePublicationStripDataFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowPresenter;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel;

public final class PhotoShowControllerFactory {
    /**
     * Each field is final and non-null once construction succeeds, and create reads each one once
     * per call.
     */
    private final Provider<PhotoShowViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<PhotoShowPresenter> photoShowPresenterProvider;
    private final Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider;
    private final Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider;
    private final Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider;
    private final Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider;
    private final Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider;
    private final Provider<AdsGateway> adsGatewayProvider;
    private final Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider;

    /**
     * Null checks use indices 1 to 10 in parameter order, so a null adsGatewayProvider reports
     * index 9.
     */
    public PhotoShowControllerFactory(Provider<PhotoShowViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PhotoShowPresenter> photoShowPresenterProvider, Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, Provider<AdsGateway> adsGatewayProvider, Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        this.viewModelProvider = checkNotNull(viewModelProvider, 1);
        this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 2);
        this.photoShowPresenterProvider = checkNotNull(photoShowPresenterProvider, 3);
        this.photoShowFavouritePublicationStripDataFetchInteractorProvider = checkNotNull(photoShowFavouritePublicationStripDataFetchInteractorProvider, 4);
        this.preparePhotoGalleryDetailInteractorProvider = checkNotNull(preparePhotoGalleryDetailInteractorProvider, 5);
        this.photoGalleryListFetchInteractorProvider = checkNotNull(photoGalleryListFetchInteractorProvider, 6);
        this.parsePhotoGalleryDeeplinkInteractorProvider = checkNotNull(parsePhotoGalleryDeeplinkInteractorProvider, 7);
        this.photoGalleryListFetchAndThenLoadDetailInteractorProvider = checkNotNull(photoGalleryListFetchAndThenLoadDetailInteractorProvider, 8);
        this.adsGatewayProvider = checkNotNull(adsGatewayProvider, 9);
        this.photoGalleryFetchBasedOnIndexInteractorProvider = checkNotNull(photoGalleryFetchBasedOnIndexInteractorProvider, 10);
    }

    /**
     * Returns its argument unchanged so it fits inline. On null, the message carries the given
     * index so the failing parameter can be located.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        } else {
            return reference;
        }
    }

    /**
     * Index 1 is the parameters object, so every provider's index here is one higher than in the
     * constructor: photoGalleryFetchBasedOnIndexInteractorProvider is 10 there and 11 here.
     * Arguments are evaluated left to right. If the preparePhotoGalleryDetailInteractorProvider
     * value is null, the call throws at index 6 after the providers at indices 2 to 5 have already
     * been asked for values. Those values are dropped and no controller is built.
     */
    public PhotoShowController create(LoadPhotoShowParameters loadPhotoShowParameters) {
        return new PhotoShowController(checkNotNull(loadPhotoShowParameters, 1), checkNotNull(this.viewModelProvider.get(), 2), checkNotNull(this.connectionManagerProvider.get(), 3), checkNotNull(this.photoShowPresenterProvider.get(), 4), checkNotNull(this.photoShowFavouritePublicationStripDataFetchInteractorProvider.get(), 5), checkNotNull(this.preparePhotoGalleryDetailInteractorProvider.get(), 6), checkNotNull(this.photoGalleryListFetchInteractorProvider.get(), 7), checkNotNull(this.parsePhotoGalleryDeeplinkInteractorProvider.get(), 8), checkNotNull(this.photoGalleryListFetchAndThenLoadDetailInteractorProvider.get(), 9), checkNotNull(this.adsGatewayProvider.get(), 10), checkNotNull(this.photoGalleryFetchBasedOnIndexInteractorProvider.get(), 11));
    }
}
