/*
 * Answers whether an article is bookmarked for a publication by returning the BookmarkStore's
 * Observable unchanged; the store is its only state.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;

public class BookmarkStateInteractor {

    private BookmarkStore bookmarkStore;

    public BookmarkStateInteractor(BookmarkStore bookmarkStore) {
        this.bookmarkStore = bookmarkStore;
    }

    public Observable<Boolean> isBookmarked(String articleId, PublicationInformation publicationInformation) {
        return bookmarkStore.isBookmarked(articleId, publicationInformation);
    }
}
