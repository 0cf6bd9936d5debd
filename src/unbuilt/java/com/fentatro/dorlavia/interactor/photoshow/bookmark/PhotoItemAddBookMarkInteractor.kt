package com.fentatro.dorlavia.interactor.photoshow.bookmark

import Lc.e_2

import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore

/**
 * Passes straight through to the store, which alone decides how the bookmark is saved and what the
 * response holds.
 */
class PhotoItemAddBookMarkInteractor(private val photoShowBookMarkStore: PhotoShowBookMarkStore) {


    fun addBookMark(photo: Photo): e_2<ResponseModel<String>> {
        return photoShowBookMarkStore.addBookMark(photo)
    }
}
