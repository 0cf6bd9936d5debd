/*
 * Looks up one bookmarked article in the local bookmark table and exposes the stored JSON as an
 * Observable. fetchBookmark builds a query from the article id and the publication's language,
 * using the parent language when there is one. It starts an asynchronous query and returns a
 * BehaviorSubject right away. The cursor callback later posts a success or failure ResponseModel
 * to the main thread, where it is emitted on the subject, and a late subscriber still receives
 * that latest value.
 */
package app.article.detail;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.database.DatabaseHelper;
import app.feed.AppUtils;

public class BookmarkArticleLoader {

  private final Context context;
  /**
   * publish is the only writer. The subject replays its most recent result to each new subscriber.
   */
  private final io.reactivex.subjects.BehaviorSubject<ResponseModel<String>> subject;

  BookmarkArticleLoader(Context context) {
    this.context = context;
    subject = io.reactivex.subjects.BehaviorSubject.create();
  }

  /**
   * Matches bookmark_uid_2 exactly, app_name case-insensitively as a substring, and language_code
   * as a number. Example: id 42, name "ab" and code 3 give WHERE bookmark_uid_2 = '42' AND
   * app_name LIKE '%ab%' COLLATE NOCASE AND language_code=3.
   */
  private String buildBookmarkQuery(String bl_articleId,String perfectDisplayName, int parentLangCode ){
    // values are escaped as SQL string literals
    String query= "SELECT * FROM bookmark_table WHERE bookmark_uid_2 = "
        + DatabaseUtils.sqlEscapeString(String.valueOf(bl_articleId))
        + " AND app_name LIKE "
        + DatabaseUtils.sqlEscapeString("%" + perfectDisplayName + "%")
        + " COLLATE NOCASE AND language_code="
        + parentLangCode
        + "";
    return  query;
  }
  private void queryBookmark( String query){

    BookmarkDBHelper
        .getInstance(context)
        .queryAsync(
          1002, query,new DatabaseHelper.CursorCallback(){
            @Override
            public void onCursorLoaded(int token, Cursor cursor) {

              // Only the token this request passed in is handled; a callback with any other token
              // publishes nothing.
              if (token == 1002) {
                try {
                  if (cursor != null) {
                    // Only the first row is read. On an empty cursor moveToFirst returns false and
                    // getString throws, and the catch turns that into a failed response.
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex("bookmark_item");
                    publish(ResponseModel.createResponse(true,cursor.getString(column),null));

                  } else {
                    publish(ResponseModel.createResponse(false,null,null));
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                  // Failures here carry a null exception, so the failed ResponseModel the loader
                  // builds from them also has no exception.
                  publish(ResponseModel.createResponse(false,null,null));

                }finally {
                  // The cursor is closed on every path, including after a failed read.
                  if (cursor!=null)
                    cursor.close();
                }
              }

            }

          }
        );
  }

  private void publish(ResponseModel<String> response) {

    // The result is handed to the main looper before it is emitted, so subscribers get onNext on
    // the main thread whatever thread ran the database callback.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        subject.onNext(response);
      }
    });

  }

  public io.reactivex.Observable<ResponseModel<String>> fetchBookmark( LoadDetailParameters parameters) {

    PublicationsManager.PubLang CurrentLang = AppUtils.buildPubLangFromInfo(context,parameters.getPublicationInformation());
      String perfectDisplayName = CurrentLang.shortName;
      int parentLangCode = CurrentLang.languageId;
     // A parent language replaces both the short name and the language code, so the bookmark is
     // matched under the parent publication.
     if (CurrentLang.parent != null) {
          perfectDisplayName = CurrentLang.parent.shortName;
          parentLangCode = CurrentLang.parent.languageId;
        }
    //Fetch bookmark from db
    queryBookmark(buildBookmarkQuery(parameters.getArticleID(),perfectDisplayName,parentLangCode));
    // The subject is returned before the query finishes, and the result arrives later through
    // publish.
    return subject;
  }

}
