/*
 * Removes a photo from bookmarks through PhotoShowBookMarkStore and returns the store's Observable
 * of ResponseModel<String> unchanged; a null from the store throws NullPointerException at !!.
 */
package com.fentatro.dorlavia.interactor.photoshow.bookmark

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore

class PhotoItemRemoveBookMarkInteractor(private val photoShowBookMarkStore: PhotoShowBookMarkStore) {


    fun removeBookMark(photo: Photo): Observable<ResponseModel<String>>{
        return photoShowBookMarkStore.removeBookMark(photo)!!
    }
}
