/*
 * Sets up and drives the favourite state of a publication on a detail screen. On creation, the
 * controller treats its segment arguments as a favourite publication view item and passes it, with
 * the view model and the interactor gateway, to the presenter to set the starting state. Add and
 * remove requests go to the same presenter with the same gateway and view model, and each returned
 * disposable is registered with the base controller.
 */
package com.fentatro.dorlavia.viewcontroller.detail

import com.clumob.segment.controller.SegmentParcelable
import com.fentatro.dorlavia.components.network.ConnectionManager
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationDisplayItem
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouritePresenter
import com.fentatro.dorlavia.presenter.detail.common.PublicationFavouriteViewModel
import com.fentatro.dorlavia.viewcontroller.BaseController

class PublicationFavouriteViewController(
    args: SegmentParcelable,
    viewModel: PublicationFavouriteViewModel,
    connectionManager: ConnectionManager,
    private val publicationFavouritePresenter: PublicationFavouritePresenter,
    private val favouritePublicationInteractorGateWay: FavouritePublicationInteractorGateWay
) :
    BaseController<PublicationFavouriteViewModel>(args, viewModel, connectionManager) {

    override fun onCreate() {
        super.onCreate()
        // The unchecked cast throws ClassCastException if the arguments are any other type. It
        // runs after super.onCreate.
        val item = args as FavouritePublicationViewItem
        publicationFavouritePresenter.updateOriginalState(
            item,
            viewModel,
            favouritePublicationInteractorGateWay
        )
    }


    fun addFav(favouritePublicationDisplayItem: FavouritePublicationDisplayItem) {
        // The presenter returns the disposable for the add operation, and addDisposable keeps it
        // with this controller's other tracked disposables.
        addDisposable(
            publicationFavouritePresenter.addFav(
                favouritePublicationDisplayItem,
                favouritePublicationInteractorGateWay,
                viewModel
            )
        )
    }

    /**
     * Mirrors addFav, using the same gateway and view model so both operations update one shared
     * state.
     */
    fun removeFav(favouritePublicationDisplayItem: FavouritePublicationDisplayItem) {
        addDisposable(
            publicationFavouritePresenter.removeFav(
                favouritePublicationDisplayItem,
                favouritePublicationInteractorGateWay,
                viewModel
            )
        )
    }
}
