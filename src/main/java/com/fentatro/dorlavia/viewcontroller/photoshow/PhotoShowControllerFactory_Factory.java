/*
 * Makes PhotoShowControllerFactory available to a Dagger graph by implementing
 * dagger.internal.Factory over ten Dagger providers, one for each injected dependency of
 * PhotoShowController. The providers are stored as given and reused: each get call builds a new
 * PhotoShowControllerFactory around them. get passes the providers rather than their values, so no
 * view model, presenter, gateway or interactor is requested until create is called on the returned
 * factory. Callers holding javax.inject providers use the create overload that adapts them, and
 * callers holding Dagger providers use the overload that stores them directly. newInstance builds
 * the target factory with no wrapper at all.
 */
package com.fentatro.dorlavia.viewcontroller.photoshow;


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

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Final, with only final fields, so an instance's providers cannot change after construction.
 */
public final class PhotoShowControllerFactory_Factory implements Factory<PhotoShowControllerFactory> {
    /**
     * Field order matches the parameter order of every method below and of the target constructor.
     * Because each provider has a distinct type argument, a mismatched order fails to compile
     * rather than sending a dependency to the wrong slot.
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
     * Stores the providers with no null checks. A null one is caught only when get passes it to
     * the PhotoShowControllerFactory constructor, which throws NullPointerException naming its
     * 1-based position, for example index 9 for adsGatewayProvider.
     */
    public PhotoShowControllerFactory_Factory(Provider<PhotoShowViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PhotoShowPresenter> photoShowPresenterProvider, Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, Provider<AdsGateway> adsGatewayProvider, Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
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
     * Each of the ten javax.inject providers goes through Providers.asDaggerProvider so it matches
     * the Dagger provider type that the fields and constructor expect. The adapted providers are
     * what get later hands to newInstance.
     */
    public static PhotoShowControllerFactory_Factory create(javax.inject.Provider<PhotoShowViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<PhotoShowPresenter> photoShowPresenterProvider, javax.inject.Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, javax.inject.Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, javax.inject.Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, javax.inject.Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, javax.inject.Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, javax.inject.Provider<AdsGateway> adsGatewayProvider, javax.inject.Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(photoShowPresenterProvider), Providers.asDaggerProvider(photoShowFavouritePublicationStripDataFetchInteractorProvider), Providers.asDaggerProvider(preparePhotoGalleryDetailInteractorProvider), Providers.asDaggerProvider(photoGalleryListFetchInteractorProvider), Providers.asDaggerProvider(parsePhotoGalleryDeeplinkInteractorProvider), Providers.asDaggerProvider(photoGalleryListFetchAndThenLoadDetailInteractorProvider), Providers.asDaggerProvider(adsGatewayProvider), Providers.asDaggerProvider(photoGalleryFetchBasedOnIndexInteractorProvider));
    }

    /**
     * Builds a PhotoShowControllerFactory directly from javax.inject providers without creating
     * this wrapper, and that factory's checks reject a null provider immediately. get calls this
     * method with the stored Dagger providers, which is accepted because those are also
     * javax.inject providers.
     */
    public static PhotoShowControllerFactory newInstance(javax.inject.Provider<PhotoShowViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<PhotoShowPresenter> photoShowPresenterProvider, javax.inject.Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, javax.inject.Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, javax.inject.Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, javax.inject.Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, javax.inject.Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, javax.inject.Provider<AdsGateway> adsGatewayProvider, javax.inject.Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory(viewModelProvider, connectionManagerProvider, photoShowPresenterProvider, photoShowFavouritePublicationStripDataFetchInteractorProvider, preparePhotoGalleryDetailInteractorProvider, photoGalleryListFetchInteractorProvider, parsePhotoGalleryDeeplinkInteractorProvider, photoGalleryListFetchAndThenLoadDetailInteractorProvider, adsGatewayProvider, photoGalleryFetchBasedOnIndexInteractorProvider);
    }

    /**
     * Takes providers that are already of the Dagger type and stores them unchanged. With
     * Dagger-typed arguments, Java picks this overload over the javax.inject one because its
     * parameter types are more specific.
     */
    public static PhotoShowControllerFactory_Factory create(Provider<PhotoShowViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PhotoShowPresenter> photoShowPresenterProvider, Provider<PhotoShowFavouritePublicationStripDataFetchInteractor> photoShowFavouritePublicationStripDataFetchInteractorProvider, Provider<PreparePhotoGalleryDetailInteractor> preparePhotoGalleryDetailInteractorProvider, Provider<PhotoGalleryListFetchInteractor> photoGalleryListFetchInteractorProvider, Provider<ParsePhotoGalleryDeeplinkInteractor> parsePhotoGalleryDeeplinkInteractorProvider, Provider<PhotoGalleryListFetchAndThenLoadDetailInteractor> photoGalleryListFetchAndThenLoadDetailInteractorProvider, Provider<AdsGateway> adsGatewayProvider, Provider<PhotoGalleryFetchBasedOnIndexInteractor> photoGalleryFetchBasedOnIndexInteractorProvider) {
        return new PhotoShowControllerFactory_Factory(viewModelProvider, connectionManagerProvider, photoShowPresenterProvider, photoShowFavouritePublicationStripDataFetchInteractorProvider, preparePhotoGalleryDetailInteractorProvider, photoGalleryListFetchInteractorProvider, parsePhotoGalleryDeeplinkInteractorProvider, photoGalleryListFetchAndThenLoadDetailInteractorProvider, adsGatewayProvider, photoGalleryFetchBasedOnIndexInteractorProvider);
    }

    /**
     * Each call returns a distinct PhotoShowControllerFactory and nothing is memoised. All of
     * those factories share these ten providers, so any scoping or caching of dependency values is
     * decided by the providers themselves.
     */
    @Override
    public PhotoShowControllerFactory get() {
        // Arguments follow the field order, so the target constructor's null-check indices 1 to 10
        // map in turn to the fields from viewModelProvider through
        // photoGalleryFetchBasedOnIndexInteractorProvider.
        return newInstance(this.viewModelProvider, this.connectionManagerProvider, this.photoShowPresenterProvider, this.photoShowFavouritePublicationStripDataFetchInteractorProvider, this.preparePhotoGalleryDetailInteractorProvider, this.photoGalleryListFetchInteractorProvider, this.parsePhotoGalleryDeeplinkInteractorProvider, this.photoGalleryListFetchAndThenLoadDetailInteractorProvider, this.adsGatewayProvider, this.photoGalleryFetchBasedOnIndexInteractorProvider);
    }
}
