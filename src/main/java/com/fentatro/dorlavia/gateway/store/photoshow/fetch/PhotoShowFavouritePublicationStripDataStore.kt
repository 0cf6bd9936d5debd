/*
 * Declares the fetch of favourite-publication strip data for a photo show. The ResponseModel's
 * payload type is nullable, so a response may carry no FavouritePublicationViewItem at all.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.params.PhotoShowFavouritePublicationStripDataLoadParameters

interface PhotoShowFavouritePublicationStripDataStore {

    fun observeFavouritePublicationStripDataFetch(loadParams : PhotoShowFavouritePublicationStripDataLoadParameters) : Observable<ResponseModel<FavouritePublicationViewItem?>>
}
