/*
 * Removes a bookmark by article ID and publication by delegating to the BookmarkStore and
 * returning its BookmarkResponse Observable unchanged, so success, message and state come entirely
 * from the store.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;

public class RemoveBookmarkInteractor {

    private BookmarkStore bookmarkStore;

    public RemoveBookmarkInteractor(BookmarkStore bookmarkStore) {
        this.bookmarkStore = bookmarkStore;
    }

    public Observable<BookmarkResponse> removeBookMark(String articleID, PublicationInformation publicationInformation) {
        return bookmarkStore.removeBookMark(articleID,publicationInformation);
    }

}
