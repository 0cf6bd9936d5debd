/*
 * Implements photo bookmarks on top of BookmarkDBHelper. The add, check and remove methods each
 * return a BehaviorSubject at once and emit into it later from a database callback. Each one first
 * turns the photo's publication information into a PubLang. add and remove store and delete rows
 * under a publication key built from it. The check matches on photo id, publication name and
 * language id. Because the subject is a BehaviorSubject, a subscriber that arrives after the
 * result still receives the last value.
 */
package app.photoshow;

import io.reactivex.Observable;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.database.DatabaseHelper;
import app.feed.AppUtils;
import app.feed.BookmarkValues;
import analytics.AnalyticsEvents;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.bookmark.BookMarkState;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.photoshow.gallery.Photo;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;

public class PhotoBookmarkStore implements PhotoShowBookMarkStore {
    private Context appContext;

    public PhotoBookmarkStore(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The key depends on whether the PubLang is the "Across Publication" kind and whether it has a
     * parent. Across with a parent gives "parentCode:code", and across without a parent gives
     * "languageId:shortName". Otherwise the parent's code is used, or the PubLang's own code when
     * there is no parent.
     */
    private String getPublicationKey(PublicationsManager.PubLang pLang) {
        String pubKey = pLang.code;
        if ("Across Publication".equalsIgnoreCase(pLang.shortName)) {
            if (pLang.parent != null) {
                pubKey = pLang.parent.code + ":" + pubKey;
            } else {
                pubKey = pLang.languageId + ":" + pLang.shortName;
            }
        } else {
            if (pLang.parent != null) {
                pubKey = pLang.parent.code;
            }
        }
        return pubKey;
    }

    private void emitState(final io.reactivex.subjects.BehaviorSubject<BookMarkState> subject, final BookMarkState bookMarkState) {
        // Emissions are posted to the main thread. Only isBookMarked uses this; the add and remove
        // results are emitted on whatever thread calls the listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                subject.onNext(bookMarkState);
            }
        });
    }


    @Override
    public Observable<ResponseModel<String>> addBookMark(final Photo photo) {
        final io.reactivex.subjects.BehaviorSubject<ResponseModel<String>> subject = io.reactivex.subjects.BehaviorSubject.create();

        final PublicationsManager.PubLang pLang = AppUtils.buildPubLangFromInfo(appContext, photo.getPublicationInformation());

        final BookmarkDBHelper helper = BookmarkDBHelper.getInstance(appContext);
        String pubKey = getPublicationKey(pLang);
        // When the key is empty no write is made and the subject never emits.
        if (!TextUtils.isEmpty(pubKey)) {
            // The 8 is passed into the bookmark values along with the id, JSON, key, parent detail
            // URL and image URL.
            helper.updateBookmark(BookmarkValues.buildBookmarkValues(photo.getId(),
                    photo.getJsonString(), 8, pubKey, photo.getParentDetailUrl(), photo.getImageUrl()),
                    new DatabaseHelper.DbTransaction.TransactionListener() {
                @Override
                public void onSuccess(DatabaseHelper.DbTransaction dbTransaction, int result) {
                    // The analytics event fires only after the database reports success.
                    AnalyticsEvents.trackBookmark(appContext, pLang, "Tap", photo.getParentGA());
                    subject.onNext(ResponseModel.<String>createResponse(true, "BookMark Successful", null));
                }

                @Override
                public void onError(DatabaseHelper.DbTransaction dbTransaction, Exception e) {
                    subject.onNext(ResponseModel.<String>createResponse(false, null, e));
                }
            });
        }


        return subject;
    }

    @Override
    public Observable<BookMarkState> isBookMarked(final Photo photo) {
        final io.reactivex.subjects.BehaviorSubject<BookMarkState> subject = io.reactivex.subjects.BehaviorSubject.create();

        final PublicationsManager.PubLang pLang = AppUtils.buildPubLangFromInfo(appContext, photo.getPublicationInformation());


        String name = pLang.shortName;
        int langId = pLang.languageId;

        // When there is a parent, its name and language are used, so a sub-publication's bookmark
        // is found under its parent.
        if (pLang.parent != null) {
            name = pLang.parent.shortName;
            langId = pLang.parent.languageId;
        }

        // The id and the LIKE pattern go through sqlEscapeString. The language id is an int and is
        // concatenated directly. Example: name "Daily" matches any app_name containing "daily" in
        // any case.
        String query = "SELECT * FROM bookmark_table WHERE bookmark_uid_2 = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(photo.getId())) + " AND app_name LIKE "
                + DatabaseUtils.sqlEscapeString("%" + name + "%") + " COLLATE NOCASE AND language_code=" + langId;

        BookmarkDBHelper.getInstance(appContext).queryAsync(1001, query, new DatabaseHelper.CursorCallback() {
            @Override
            public void onCursorLoaded(int requestCode, Cursor cursor) {
                // Results for other request codes are ignored, so the 1001 here must match the
                // code passed to queryAsync.
                if (requestCode != 1001) return;
                // nothing is emitted when no cursor was returned
                if (cursor == null) return;
                try {
                    if (cursor.getCount() > 0) {
                        emitState(subject, BookMarkState.BOOKMARKED);
                    } else {
                        emitState(subject, BookMarkState.NOT_BOOKMARKED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while reading the cursor is reported as not bookmarked. The
                    // finally block still closes the cursor.
                    emitState(subject, BookMarkState.NOT_BOOKMARKED);
                } finally {
                    cursor.close();
                }
            }
        });
        return subject;
    }

    @Override
    public Observable<ResponseModel<String>> removeBookMark(final Photo photo) {
        final io.reactivex.subjects.BehaviorSubject<ResponseModel<String>> subject = io.reactivex.subjects.BehaviorSubject.create();

        final BookmarkDBHelper helper = BookmarkDBHelper.getInstance(appContext);

        final PublicationsManager.PubLang pLang = AppUtils.buildPubLangFromInfo(appContext, photo.getPublicationInformation());

        String pubKey = getPublicationKey(pLang);
        // Unlike addBookMark, there is no empty-key check before the delete.
        helper.deleteBookmark(photo.getId(), pubKey, new DatabaseHelper.DbTransaction.TransactionListener() {
            @Override
            public void onSuccess(DatabaseHelper.DbTransaction dbTransaction, int result) {
                // Example: parent GA "photos", headline "Sunset" and position 3 give
                // "photos/photo/Sunset 3".
                String GA = photo.getParentGA() + "/photo/" + photo.getHeadline() + " " + photo.getPosition();
                AnalyticsEvents.trackBookmarkRemove(appContext, pLang, "Tap", GA);

                subject.onNext(ResponseModel.<String>createResponse(true, "BookMark Removed", null));
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction dbTransaction, Exception e) {
                subject.onNext(ResponseModel.<String>createResponse(false, null, e));
            }
        });

        return subject;
    }
}
