/*
 * Declares bookmark persistence for items. Adding takes a full BookmarkRequest, while removal and
 * the bookmarked check identify an item by a code string together with its publication.
 */
package com.fentatro.dorlavia.gateway.store;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkRequest;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;

public interface BookmarkStore {
    Observable<BookmarkResponse> addBookmark(BookmarkRequest bookmarkRequest);

    Observable<BookmarkResponse> removeBookMark(String code, PublicationInformation publication);

    Observable<Boolean> isBookmarked(String code, PublicationInformation publication);
}
