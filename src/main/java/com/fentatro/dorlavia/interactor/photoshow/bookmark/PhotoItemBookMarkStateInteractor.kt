/*
 * Reports a photo's bookmark state by delegating to PhotoShowBookMarkStore.isBookMarked and
 * returning its Observable of BookMarkState as is; a null from the store throws
 * NullPointerException at !!.
 */
package com.fentatro.dorlavia.interactor.photoshow.bookmark

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore

class PhotoItemBookMarkStateInteractor(private val photoShowBookMarkStore: PhotoShowBookMarkStore) {


    fun isBookMarked(photo: Photo): Observable<BookMarkState> {
        return photoShowBookMarkStore.isBookMarked(photo)!!
    }
}
