package com.fentatro.dorlavia.viewcontroller.detail;

import injection.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouritePresenter;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel;

import injectionsupport.Factory;
import injectionsupport.InternalProvider;
import injectionsupport.ProviderHelper;

/**
 * Hands out a new PublicationFavouriteViewControllerFactory on every get(). All of those factories
 * share the four providers stored here.
 */
public final class PublicationFavouriteViewControllerFactory_Factory implements Factory<PublicationFavouriteViewControllerFactory> {
    private final InternalProvider<PublicationFavouriteViewModel> viewModelProvider;
    private final InternalProvider<ConnectionManager> connectionManagerProvider;
    private final InternalProvider<PublicationFavouritePresenter> publicationFavouritePresenterProvider;
    private final InternalProvider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider;

    /**
     * Stores the providers with no null checks. A null is only caught when get() runs the built
     * factory's constructor, as a NullPointerException with index 1 to 4.
     */
    public PublicationFavouriteViewControllerFactory_Factory(InternalProvider<PublicationFavouriteViewModel> viewModelProvider, InternalProvider<ConnectionManager> connectionManagerProvider, InternalProvider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, InternalProvider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.publicationFavouritePresenterProvider = publicationFavouritePresenterProvider;
        this.favouritePublicationInteractorGateWayProvider = favouritePublicationInteractorGateWayProvider;
    }

    /**
     * Overload for plain Providers: each one is wrapped with ProviderHelper.asInternalProvider
     * before it is stored.
     */
    public static PublicationFavouriteViewControllerFactory_Factory create(Provider<PublicationFavouriteViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory_Factory(ProviderHelper.asInternalProvider(viewModelProvider), ProviderHelper.asInternalProvider(connectionManagerProvider), ProviderHelper.asInternalProvider(publicationFavouritePresenterProvider), ProviderHelper.asInternalProvider(favouritePublicationInteractorGateWayProvider));
    }

    /**
     * Builds the factory straight from providers, without an instance of this class. The target
     * constructor only stores and checks them; get() on them is not called until create.
     */
    public static PublicationFavouriteViewControllerFactory newInstance(Provider<PublicationFavouriteViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory(viewModelProvider, connectionManagerProvider, publicationFavouritePresenterProvider, favouritePublicationInteractorGateWayProvider);
    }

    /**
     * Stores InternalProviders as they are, without wrapping. When the arguments are statically
     * typed as InternalProvider, Java picks this overload over the Provider one as the more
     * specific.
     */
    public static PublicationFavouriteViewControllerFactory_Factory create(InternalProvider<PublicationFavouriteViewModel> viewModelProvider, InternalProvider<ConnectionManager> connectionManagerProvider, InternalProvider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, InternalProvider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        return new PublicationFavouriteViewControllerFactory_Factory(viewModelProvider, connectionManagerProvider, publicationFavouritePresenterProvider, favouritePublicationInteractorGateWayProvider);
    }

    @Override
    public PublicationFavouriteViewControllerFactory get() {
        // The InternalProvider fields are passed where newInstance expects Provider, which
        // compiles only because InternalProvider is a Provider.
        return newInstance(this.viewModelProvider, this.connectionManagerProvider, this.publicationFavouritePresenterProvider, this.favouritePublicationInteractorGateWayProvider);
    }
}
