/*
 * Receives a finished load's context, HTTP code, article parameters and raw response text.
 */
package app.article.params;

import android.content.Context;

public interface DataLoadCallback {


    void onDataLoaded(Context c, int httpCode, ArticleParams model, String data);

}
