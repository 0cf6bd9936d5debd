/*
 * Lets a Dagger graph obtain PublicationFavouriteViewControllerFactory objects by implementing
 * dagger.internal.Factory. It holds four Dagger providers, and each get builds a new factory
 * around those same providers. It hands over the providers themselves rather than their values, so
 * the view model, connection manager, presenter and gateway are resolved only when create is later
 * called on that factory. The static create overloads build this class from either javax.inject or
 * Dagger providers, and newInstance builds the target factory directly.
 */
package com.fentatro.dorlavia.viewcontroller.detail;


import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouritePresenter;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PublicationFavouriteViewControllerFactory_Factory implements Factory<PublicationFavouriteViewControllerFactory> {
    private final Provider<PublicationFavouriteViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider;
    private final Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider;

    /**
     * Stores the providers without null checks; a null provider is only rejected when get passes
     * it to the target factory's constructor, which throws NullPointerException.
     */
    public PublicationFavouriteViewControllerFactory_Factory(Provider<PublicationFavouriteViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.publicationFavouritePresenterProvider = publicationFavouritePresenterProvider;
        this.favouritePublicationInteractorGateWayProvider = favouritePublicationInteractorGateWayProvider;
    }

    /**
     * Wraps each javax.inject provider with Providers.asDaggerProvider so the fields can hold the
     * Dagger provider type.
     */
    public static PublicationFavouriteViewControllerFactory_Factory create(javax.inject.Provider<PublicationFavouriteViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, javax.inject.Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(publicationFavouritePresenterProvider), Providers.asDaggerProvider(favouritePublicationInteractorGateWayProvider));
    }

    /**
     * get passes its Dagger providers here, which compiles because they are also javax.inject
     * providers.
     */
    public static PublicationFavouriteViewControllerFactory newInstance(javax.inject.Provider<PublicationFavouriteViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, javax.inject.Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory(viewModelProvider, connectionManagerProvider, publicationFavouritePresenterProvider, favouritePublicationInteractorGateWayProvider);
    }

    /**
     * Used when the caller already has Dagger providers. A call with Dagger-typed arguments picks
     * this overload as the more specific one, so no wrapping happens.
     */
    public static PublicationFavouriteViewControllerFactory_Factory create(Provider<PublicationFavouriteViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory_Factory(viewModelProvider, connectionManagerProvider, publicationFavouritePresenterProvider, favouritePublicationInteractorGateWayProvider);
    }

    /**
     * Nothing is cached: two get calls return two distinct factories that share the same
     * providers.
     */
    @Override
    public PublicationFavouriteViewControllerFactory get() {
        return newInstance(this.viewModelProvider, this.connectionManagerProvider, this.publicationFavouritePresenterProvider, this.favouritePublicationInteractorGateWayProvider);
    }
}
