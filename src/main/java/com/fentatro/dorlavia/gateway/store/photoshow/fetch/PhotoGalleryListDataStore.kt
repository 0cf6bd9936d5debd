/*
 * Declares the fetch of a PhotoGalleryList from PhotoGalleryListLoadParameters. The list is
 * delivered as a ResponseModel through a non-null RxJava Observable.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryList
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryListLoadParameters

/**
 * Data store that fetches a PhotoGalleryList
 *
 */
interface PhotoGalleryListDataStore {
    fun observePhotoGalleryListFetch(photoGalleryListLoadParameters: PhotoGalleryListLoadParameters) : Observable<ResponseModel<PhotoGalleryList>>
}
