package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import Lc.e_2;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;

/**
 * Whether an article is bookmarked is answered by passing the article ID and publication straight
 * to BookmarkStore.
 */
public class BookmarkStateInteractor {

    private BookmarkStore bookmarkStore;

    public BookmarkStateInteractor(BookmarkStore bookmarkStore) {
        this.bookmarkStore = bookmarkStore;
    }

    public e_2<Boolean> isBookmarked(String articleId, PublicationInformation publicationInformation) {
        return bookmarkStore.isBookmarked(articleId, publicationInformation);
    }
}
