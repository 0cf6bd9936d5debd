/*
 * Bridges the favourite interactor gateway and the view model. Each method subscribes an observer
 * to a gateway stream and writes a rebuilt FavouritePublicationDisplayItem into viewModel.favItem,
 * which pushes it to that view model's subscribers. updateOriginalState seeds the starting status.
 * addFav and removeFav hand their observer back to the caller. The class keeps no state of its
 * own, so every dependency is passed in per call.
 */
package com.fentatro.dorlavia.presenter.detail.common

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationDisplayItem
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.interactor.articleshow.favourite.FavouritePublicationInteractorGateWay

class PublicationFavouritePresenter {

    fun updateOriginalState(favouritePublicationViewItem: FavouritePublicationViewItem, viewModel: PublicationFavouriteViewModel, favouritePublicationInteractorGateWay: FavouritePublicationInteractorGateWay) {
        val favouriteStatusObserver = object : DisposableOnNextObserver<Boolean>() {
            override fun onNext(favItemStatus: Boolean) {
                viewModel.favItem = FavouritePublicationDisplayItem.builder().setFav(favItemStatus).setFavouritePublicationViewItem(favouritePublicationViewItem).build()
                // Disposing after the first emission takes only the starting status; later status
                // changes from the gateway no longer reach the view model.
                dispose()
            }
        }
        favouritePublicationInteractorGateWay.observeFavouriteStatus(favouritePublicationViewItem.publicationInformation).subscribe(favouriteStatusObserver)

    }

    fun addFav(favouritePublicationDisplayItem: FavouritePublicationDisplayItem, favouritePublicationInteractorGateWay: FavouritePublicationInteractorGateWay, viewModel: PublicationFavouriteViewModel): DisposableOnNextObserver<Boolean> {
        val favAddObserver = object : DisposableOnNextObserver<Boolean>() {
            override fun onNext(it: Boolean) {
                viewModel.favItem = FavouritePublicationDisplayItem.builder()
                        .setFav(it)
                        .setFavouritePublicationViewItem(favouritePublicationDisplayItem.favouritePublicationViewItem)
                        .build()
            }
        }
        favouritePublicationInteractorGateWay.addFavouritePublication(favouritePublicationDisplayItem.favouritePublicationViewItem.publicationInformation).subscribe(favAddObserver)

        // The observer is returned still subscribed, so the caller owns it and must dispose it to
        // stop further updates.
        return favAddObserver

    }

    fun removeFav(favouritePublicationDisplayItem: FavouritePublicationDisplayItem, favouritePublicationInteractorGateWay: FavouritePublicationInteractorGateWay, viewModel: PublicationFavouriteViewModel):DisposableOnNextObserver<Boolean> {
        val favAddObserver = object : DisposableOnNextObserver<Boolean>() {
            override fun onNext(it: Boolean) {
                viewModel.favItem = FavouritePublicationDisplayItem.builder()
                        .setFav(!it)
                        .setFavouritePublicationViewItem(favouritePublicationDisplayItem.favouritePublicationViewItem)
                        .build()

            }

        }
        favouritePublicationInteractorGateWay.removeFavouritePublication(favouritePublicationDisplayItem.favouritePublicationViewItem.publicationInformation).subscribe(favAddObserver)

        return favAddObserver


    }
}
