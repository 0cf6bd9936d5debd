/*
 * Single entry point for bookmark work on an article page. Adding is delegated to
 * AddBookmarkInteractor, the state query to BookmarkStateInteractor and removal to
 * RemoveBookmarkInteractor. Each method passes its arguments straight through and returns the
 * delegate's Observable untouched, so results, errors and timing are exactly the delegate's.
 */
package com.fentatro.dorlavia.interactor.articleshow.bookmarks;

import io.reactivex.Observable;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkParameters;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;

public class BookmarkInteractorGateway {

    private AddBookmarkInteractor addBookmarkInteractor;
    private RemoveBookmarkInteractor removeBookmarkInteractor;
    private BookmarkStateInteractor bookmarkStateInteractor;

    public BookmarkInteractorGateway(AddBookmarkInteractor addBookmarkInteractor,
                                     RemoveBookmarkInteractor removeBookmarkInteractor,
                                     BookmarkStateInteractor bookmarkStateInteractor) {
        this.addBookmarkInteractor = addBookmarkInteractor;
        this.removeBookmarkInteractor = removeBookmarkInteractor;
        this.bookmarkStateInteractor = bookmarkStateInteractor;
    }

    /**
     * Adding needs the detail parameters as well, because the add path loads the article before
     * writing; the state and remove methods need only the article ID and publication.
     */
    public Observable<BookmarkResponse> addBookmark(BookMarkParameters parameters,
                                                    LoadDetailParameters loadDetailParameters) {
        return addBookmarkInteractor.addBookmark(parameters, loadDetailParameters);
    }

    public Observable<Boolean> isBookmarked(String articleId, PublicationInformation pubInfo) {
        return bookmarkStateInteractor.isBookmarked(articleId, pubInfo);
    }

    public Observable<BookmarkResponse> removeBookMark(String articleid, PublicationInformation pubinfo) {
        return removeBookmarkInteractor.removeBookMark(articleid, pubinfo);
    }
}
