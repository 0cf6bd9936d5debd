package com.fentatro.dorlavia.viewcontroller.photoshow;

import injection.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.interactor.photoshow.fetch.ParsePhotoGalleryDeeplinkInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryFetchBasedOnIndexInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchAndThenLoadDetailInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoGalleryListFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.fetch.PhotoShowFavouritePublicationStripDataFetchInteractor;
import com.fentatro.dorlavia.interactor.photoshow.processing.PreparePhotoGalleryDetailInteractor;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowPresenter;
import com.fentatro.dorlavia.presenter.photoshow.PhotoShowViewModel;

import injectionsupport.Factory;
import injectionsupport.InternalProvider;
import injectionsupport.ProviderHelper;

/**
 * Hands out a new PhotoShowControllerFactory on every get(). All instances share the ten providers
 * stored here, and nothing is cached in this class.
 */
public final class PhotoShowControllerFactory_Factory implements Factory<PhotoShowControllerFactory> {
    /**
     * Held as InternalProvider yet passed to newInstance, which takes Provider. This compiles only
     * because InternalProvider is a Provider.
     */
    private final InternalProvider<PhotoShowViewModel> viewModelProvider;
    private final InternalProvider<ConnectionManager> connectionManagerProvider;
    private final InternalProvider<PhotoShowPresenter> photoShowPresenterProvider;
    private final InternalProvider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider;
    private final InternalProvider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider;
    private final InternalProvider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider;
    private final InternalProvider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider;
    private final InternalProvider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider;
    private final InternalProvider<AdsGateway> adsGatewayProvider;
    private final InternalProvider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider;

    /**
     * Stores the arguments without checks. A null is not caught until get() runs the
     * PhotoShowControllerFactory constructor, which throws NullPointerException with the 1-based
     * position, for example 10 for photoGalleryFetchBasedOnIndexInteractorProvider.
     */
    public PhotoShowControllerFactory_Factory(InternalProvider<PhotoShowViewModel> viewModelProvider, InternalProvider<ConnectionManager> connectionManagerProvider, InternalProvider<PhotoShowPresenter> photoShowPresenterProvider, InternalProvider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, InternalProvider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, InternalProvider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, InternalProvider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, InternalProvider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, InternalProvider<AdsGateway> adsGatewayProvider, InternalProvider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.photoShowPresenterProvider = photoShowPresenterProvider;
        this.photoShowFavouritePublicationStripDataFetchInteractorProvider = photoShowFavouritePublicationStripDataFetchInteractorProvider;
        this.preparePhotoGalleryDetailInteractorProvider = preparePhotoGalleryDetailInteractorProvider;
        this.photoGalleryListFetchInteractorProvider = photoGalleryListFetchInteractorProvider;
        this.parsePhotoGalleryDeeplinkInteractorProvider = parsePhotoGalleryDeeplinkInteractorProvider;
        this.photoGalleryListFetchAndThenLoadDetailInteractorProvider = photoGalleryListFetchAndThenLoadDetailInteractorProvider;
        this.adsGatewayProvider = adsGatewayProvider;
        this.photoGalleryFetchBasedOnIndexInteractorProvider = photoGalleryFetchBasedOnIndexInteractorProvider;
    }

    /**
     * Overload for plain Providers. Each is wrapped with ProviderHelper.asInternalProvider in the
     * same order as the constructor parameters, and the wrapped values are stored.
     */
    public static PhotoShowControllerFactory_Factory create(Provider<PhotoShowViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PhotoShowPresenter> photoShowPresenterProvider, Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, Provider<AdsGateway> adsGatewayProvider, Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory_Factory(ProviderHelper.asInternalProvider(viewModelProvider), ProviderHelper.asInternalProvider(connectionManagerProvider), ProviderHelper.asInternalProvider(photoShowPresenterProvider), ProviderHelper.asInternalProvider(photoShowFavouritePublicationStripDataFetchInteractorProvider), ProviderHelper.asInternalProvider(preparePhotoGalleryDetailInteractorProvider), ProviderHelper.asInternalProvider(photoGalleryListFetchInteractorProvider), ProviderHelper.asInternalProvider(parsePhotoGalleryDeeplinkInteractorProvider), ProviderHelper.asInternalProvider(photoGalleryListFetchAndThenLoadDetailInteractorProvider), ProviderHelper.asInternalProvider(adsGatewayProvider), ProviderHelper.asInternalProvider(photoGalleryFetchBasedOnIndexInteractorProvider));
    }

    /**
     * Builds the factory straight from providers, without an instance of this class. The target
     * constructor checks them in argument order and stops at the first null; it does not call
     * get() on any of them.
     */
    public static PhotoShowControllerFactory newInstance(Provider<PhotoShowViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PhotoShowPresenter> photoShowPresenterProvider, Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, Provider<AdsGateway> adsGatewayProvider, Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory(viewModelProvider, connectionManagerProvider, photoShowPresenterProvider, photoShowFavouritePublicationStripDataFetchInteractorProvider, preparePhotoGalleryDetailInteractorProvider, photoGalleryListFetchInteractorProvider, parsePhotoGalleryDeeplinkInteractorProvider, photoGalleryListFetchAndThenLoadDetailInteractorProvider, adsGatewayProvider, photoGalleryFetchBasedOnIndexInteractorProvider);
    }

    /**
     * Stores InternalProviders as they are, without wrapping. With InternalProvider-typed
     * arguments, Java selects this overload over the Provider one as the more specific.
     */
    public static PhotoShowControllerFactory_Factory create(InternalProvider<PhotoShowViewModel> viewModelProvider, InternalProvider<ConnectionManager> connectionManagerProvider, InternalProvider<PhotoShowPresenter> photoShowPresenterProvider, InternalProvider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, InternalProvider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, InternalProvider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, InternalProvider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, InternalProvider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, InternalProvider<AdsGateway> adsGatewayProvider, InternalProvider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory_Factory(viewModelProvider, connectionManagerProvider, photoShowPresenterProvider, photoShowFavouritePublicationStripDataFetchInteractorProvider, preparePhotoGalleryDetailInteractorProvider, photoGalleryListFetchInteractorProvider, parsePhotoGalleryDeeplinkInteractorProvider, photoGalleryListFetchAndThenLoadDetailInteractorProvider, adsGatewayProvider, photoGalleryFetchBasedOnIndexInteractorProvider);
    }

    @Override
    public PhotoShowControllerFactory get() {
        // Passes the same provider objects on every call. The built factory calls their get() only
        // when its create runs, not here, so a provider failure shows up at controller creation.
        return newInstance(this.viewModelProvider, this.connectionManagerProvider, this.photoShowPresenterProvider, this.photoShowFavouritePublicationStripDataFetchInteractorProvider, this.preparePhotoGalleryDetailInteractorProvider, this.photoGalleryListFetchInteractorProvider, this.parsePhotoGalleryDeeplinkInteractorProvider, this.photoGalleryListFetchAndThenLoadDetailInteractorProvider, this.adsGatewayProvider, this.photoGalleryFetchBasedOnIndexInteractorProvider);
    }
}
