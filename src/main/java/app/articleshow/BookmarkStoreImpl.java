/*
 * Adds, checks and removes article bookmarks in the local database through BookmarkDBHelper. Each
 * call answers with a BehaviorSubject that receives a value when the asynchronous database
 * callback runs. Every method first turns the PublicationInformation into a PubLang with
 * AppUtils.buildPubLangFromInfo, and when that PubLang has a parent, the parent's values key the
 * row instead of its own. The subjects are never completed here, and some paths give them no value
 * at all, so subscribers must not wait for completion.
 */
package app.articleshow;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import io.reactivex.subjects.BehaviorSubject;

import app.database.DatabaseHelper;
import app.feed.AppUtils;
import app.feed.BookmarkValues;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkRequest;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookmarkResponse;
import com.fentatro.dorlavia.gateway.store.BookmarkStore;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class BookmarkStoreImpl implements BookmarkStore {

    private final Context context;

    public BookmarkStoreImpl(Context context) {
        this.context = context;
    }

    /**
     * Posts the value to the main Looper, so onNext runs on the main thread whatever thread the
     * cursor callback used.
     */
    private void postBookmarkState(boolean isBookmarked, BehaviorSubject<Boolean> behaviorSubject) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run () {
                behaviorSubject.onNext(isBookmarked);
            }
        });
    }

    /**
     * Builds the language label stored with a bookmark. If shortName is "Across Publication" (case
     * ignored) and there is a parent, the label is the parent code, a comma, then the own code:
     * parent "p" and own "c" give "p,c". Without a parent it stays the own code. Any other
     * publication with a parent gets the parent's code alone, and without a parent its own code.
     */
    private String getPublicationLabel(PublicationInformation information) {
        PublicationsManager.PubLang pubInfo = AppUtils.buildPubLangFromInfo(context, information);
        String languageCode = pubInfo.code;
        if ("Across Publication".equalsIgnoreCase(pubInfo.shortName)) {
            if (pubInfo.parent != null) {
                languageCode = pubInfo.parent.code + "," + languageCode;
            }
        } else if (pubInfo.parent != null) {
            languageCode= pubInfo.parent.code;
        }
        return languageCode;
    }

    @Override
    public io.reactivex.Observable<BookmarkResponse> addBookmark(BookmarkRequest bookmarkRequest) {
        BehaviorSubject<BookmarkResponse> behaviorSubject = BehaviorSubject.create();
        BookmarkDBHelper dbHelper = BookmarkDBHelper.getInstance(context);

        // An empty or null label skips the write, and the returned subject then never gets a
        // value.
        String label = getPublicationLabel(bookmarkRequest.getPublicationInformation());
        if (!TextUtils.isEmpty(label)) {
            // The type code is 5 by default, 7 for movie and 6 for photo; every other
            // ArticleShowType keeps 5.
            int type = 5;
            if (bookmarkRequest.getType() == ArticleShowType.movie) {
                type = 7;
            } else if (bookmarkRequest.getType() == ArticleShowType.photo) {
                type = 6;
            }
            dbHelper.updateBookmark(BookmarkValues.buildBookmarkValues(
                    bookmarkRequest.getId(), bookmarkRequest.getJson(),
                    type, label, bookmarkRequest.getDetailUrl(),
                    bookmarkRequest.getThumbnailUrl()
            ), new DatabaseHelper.DbTransaction.TransactionListener() {
                @Override
                public void onSuccess(DatabaseHelper.DbTransaction tx, int count) {
                    // The count is not checked, so any successful transaction reports BOOKMARKED.
                    behaviorSubject.onNext(BookmarkResponse.createResponse(true, BookMarkState.BOOKMARKED, "Added Bookmark"));
                }

                @Override
                public void onError(DatabaseHelper.DbTransaction tx, Exception error) {
                    // On failure the response carries success false and NOT_BOOKMARKED.
                    behaviorSubject.onNext(BookmarkResponse.createResponse(false, BookMarkState.NOT_BOOKMARKED, "Unable to process"));

                }
            });
        }
        return behaviorSubject;
    }

    @Override
    public io.reactivex.Observable<Boolean> isBookmarked(String articleId, PublicationInformation publicationInformation) {
        BehaviorSubject<Boolean> isBookmarked = BehaviorSubject.create();

        PublicationsManager.PubLang pubInfo = AppUtils.buildPubLangFromInfo(context, publicationInformation);
        String appName = pubInfo.shortName;
        int langId = pubInfo.languageId;

        if (pubInfo.parent != null) {
            appName = pubInfo.parent.shortName;
            langId = pubInfo.parent.languageId;
        }
        // Quotes are doubled so the values cannot break out of their literals
        String query = "SELECT * FROM bookmark_table WHERE bookmark_uid_2 = \"" + String.valueOf(articleId).replace("\"", "\"\"")
                + "\" AND app_name LIKE '%" + String.valueOf(appName).replace("'", "''") + "%' COLLATE NOCASE AND language_code="
                + langId;
        // app_name is matched as a case-insensitive substring through LIKE with NOCASE, and
        // language_code is compared with the integer langId. String.valueOf turns a null articleId
        // or appName into the text null. Token 1003 is sent here and checked in the callback, so a
        // cursor for any other token is ignored and nothing is emitted.
        BookmarkDBHelper.getInstance(context).queryAsync(1003, query, new DatabaseHelper.CursorCallback() {
            @Override
            public void onCursorLoaded(int token, Cursor cursor) {
                if (token == 1003) {
                    try {
                        // A null cursor emits nothing, leaving the subject empty.
                        if (cursor != null) {
                            int count = cursor.getCount();
                            // Any matching row counts as bookmarked: a count of 0 gives false, and
                            // 1 or more gives true.
                            postBookmarkState(count > 0, isBookmarked);
                        }
                    } catch (Exception error) {
                        // A failure while reading the cursor reports not bookmarked.
                        postBookmarkState(false, isBookmarked);
                        error.printStackTrace();
                    } finally {
                        // The cursor is closed on both the success and the failure path.
                        if (cursor != null) cursor.close();
                    }
                }
            }
        });
        return isBookmarked;
    }

    @Override
    public io.reactivex.Observable<BookmarkResponse> removeBookMark(String articleId, PublicationInformation publicationInformation) {
        BehaviorSubject<BookmarkResponse> behaviorSubject = BehaviorSubject.create();
        BookmarkDBHelper dbHelper = BookmarkDBHelper.getInstance(context);

        PublicationsManager.PubLang pubInfo = AppUtils.buildPubLangFromInfo(context, publicationInformation);
        // Only the own code or the parent code is used here; no combined label is built as in
        // getPublicationLabel.
        String languageCode = pubInfo.code;

        if (pubInfo.parent != null) {
            languageCode = pubInfo.parent.code;
        }

        dbHelper.deleteBookmark(articleId, languageCode, new DatabaseHelper.DbTransaction.TransactionListener() {
            @Override
            public void onSuccess(DatabaseHelper.DbTransaction tx, int count) {
                // On success the new state is NOT_BOOKMARKED. On failure the response keeps
                // BOOKMARKED with success false.
                behaviorSubject.onNext(BookmarkResponse.createResponse(true, BookMarkState.NOT_BOOKMARKED, "Removed Bookmark"));
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction tx, Exception error) {
                behaviorSubject.onNext(BookmarkResponse.createResponse(false, BookMarkState.BOOKMARKED, "Unable to process"));
            }
        });

        return behaviorSubject;
    }
}
