package com.fentatro.dorlavia.gateway.store.photoshow.fetch

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.PublicationInformation
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.params.PhotoGalleryDetailLoadMode

/**
 *
 * Data store that fetches the photo gallery list url of a publication
 *
 */
interface PhotoGalleryListUrlDataStore {
    /**
     * The url depends on both the publication and the detail load mode, so one publication can
     * yield different urls.
     */
    fun observePhotoGalleryListUrlFetch(publicationInformation: PublicationInformation,photoGalleryDetailLoadMode: PhotoGalleryDetailLoadMode) : Observable<ResponseModel<String>>
}
