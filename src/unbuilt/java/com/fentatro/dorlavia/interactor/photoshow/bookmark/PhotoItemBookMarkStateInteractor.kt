package com.fentatro.dorlavia.interactor.photoshow.bookmark

import Lc.e_2

import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore

/**
 * Delegates to the store, so the state reflects only what the store reports for this photo.
 */
class PhotoItemBookMarkStateInteractor(private val photoShowBookMarkStore: PhotoShowBookMarkStore) {


    fun isBookMarked(photo: Photo): e_2<BookMarkState> {
        return photoShowBookMarkStore.isBookMarked(photo)
    }
}
