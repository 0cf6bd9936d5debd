/*
 * Declares bookmark operations for a gallery Photo: querying its BookMarkState and adding or
 * removing it. Each returns a nullable Observable, so callers must null-check before subscribing.
 */
package com.fentatro.dorlavia.gateway.store.photoshow.bookmark

import io.reactivex.Observable

import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState
import com.fentatro.dorlavia.entity.detail.network.ResponseModel
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo

interface PhotoShowBookMarkStore {
    fun isBookMarked(photo: Photo): Observable<BookMarkState>?
    fun addBookMark(photo: Photo): Observable<ResponseModel<String>>?
    fun removeBookMark(photo: Photo): Observable<ResponseModel<String>>?
}
