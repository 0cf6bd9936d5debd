/*
 * Passes favourite publication strip load parameters to the strip data store and returns its
 * stream, cast to emit ResponseModel<FavouritePublicationViewItem>.
 */
package com.fentatro.dorlavia.interactor.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowFavouritePublicationStripDataLoadParameters
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowFavouritePublicationStripDataStore

/*
    Deals with fetch of favourite publication strip data for photo show
 */
class PhotoShowFavouritePublicationStripDataFetchInteractor(
    private val photoShowFavouritePublicationStripDataStore: PhotoShowFavouritePublicationStripDataStore
) {
    fun fetchFavouritePublicationStripData(
        loadParams: PhotoShowFavouritePublicationStripDataLoadParameters
    ):
            Observable<ResponseModel<FavouritePublicationViewItem>> {
        // The cast checks only that the value is an Observable, because generic arguments are
        // erased at runtime. An element of another type would fail with ClassCastException only
        // where a subscriber uses it as FavouritePublicationViewItem.
        return photoShowFavouritePublicationStripDataStore.observeFavouritePublicationStripDataFetch(
            loadParams
        ) as Observable<ResponseModel<FavouritePublicationViewItem>>
    }
}
