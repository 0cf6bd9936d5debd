/*
 * Adds a photo to bookmarks by handing it to PhotoShowBookMarkStore and returning the store's
 * Observable unchanged; the !! assertion turns a null from the store into NullPointerException.
 */
package com.fentatro.dorlavia.interactor.photoshow.bookmark

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore

class PhotoItemAddBookMarkInteractor(private val photoShowBookMarkStore: PhotoShowBookMarkStore) {


    fun addBookMark(photo: Photo): Observable<ResponseModel<String>> {
        return photoShowBookMarkStore.addBookMark(photo)!!
    }
}
