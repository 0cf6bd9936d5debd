/*
 * Combines a caller-supplied SegmentParcelable with four injected dependencies to build
 * PublicationFavouriteViewController objects. The constructor refuses any null provider and then
 * stores all four. Each create call asks every provider for a value and passes those values, with
 * the parcelable, to the controller's constructor. No state changes after construction, so one
 * factory can serve any number of create calls.
 */
package com.fentatro.dorlavia.viewcontroller.detail;

import javax.inject.Provider;

import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouritePresenter;
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel;

public final class PublicationFavouriteViewControllerFactory {
    private final Provider<PublicationFavouriteViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider;
    private final Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider;

    public PublicationFavouriteViewControllerFactory(Provider<PublicationFavouriteViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<PublicationFavouritePresenter> publicationFavouritePresenterProvider, Provider<FavouritePublicationInteractorGateWay> favouritePublicationInteractorGateWayProvider) {
        // Indices in the failure message count constructor arguments from 1. create numbers its
        // own arguments separately, so this provider is index 1 here but index 2 in create.
        this.viewModelProvider = checkNotNull(viewModelProvider, 1);
        this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 2);
        this.publicationFavouritePresenterProvider = checkNotNull(publicationFavouritePresenterProvider, 3);
        this.favouritePublicationInteractorGateWayProvider = checkNotNull(favouritePublicationInteractorGateWayProvider, 4);
    }

    /**
     * Returns its argument unchanged so the check fits inside an assignment or an argument list;
     * on null it throws NullPointerException carrying the given position.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        } else {
            return reference;
        }
    }

    /**
     * Arguments are checked left to right. A null parcelable fails at index 1 before any provider
     * is called. A null connection manager value fails at index 3, after the view model provider
     * has already been called.
     */
    public PublicationFavouriteViewController create(SegmentParcelable segmentParcelable) {
        return new PublicationFavouriteViewController(checkNotNull(segmentParcelable, 1), checkNotNull(this.viewModelProvider.get(), 2), checkNotNull(this.connectionManagerProvider.get(), 3), checkNotNull(this.publicationFavouritePresenterProvider.get(), 4), checkNotNull(this.favouritePublicationInteractorGateWayProvider.get(), 5));
    }
}
