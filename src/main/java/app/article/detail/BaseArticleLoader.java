/*
 * Common flow for article loaders: load sends bookmarked articles to the local bookmark store and
 * all others to the subclass's network request. Subclasses supply loadFromNetwork and
 * parseResponse, and parseResponse turns the stored bookmark JSON into an ArticleResponse. Each
 * loader owns one ArticleParser and shares the injected request helper and scheduler.
 */
package app.article.detail;

import io.reactivex.Scheduler;

import android.content.Context;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;

import app.volley.VolleyRequestHelper;

public abstract class BaseArticleLoader {

  protected final ArticleParser parser;
  protected final Context context;
  protected final VolleyRequestHelper requestQueue;
  protected final Scheduler scheduler;


  /**
   * The constructor is package-private, so code outside this package reaches it only through the
   * public constructors of the subclasses.
   */
  BaseArticleLoader(Context context, VolleyRequestHelper requestQueue,
                    @DetailBackgroundThreadScheduler Scheduler scheduler) {
    this.context = context;
    this.requestQueue = requestQueue;
    this.scheduler = scheduler;
    parser = new ArticleParser();

  }

  public io.reactivex.Observable<ResponseModel<ArticleResponse>> load(final LoadDetailParameters parameters) {
    // The bookmark flag is checked first, so a bookmarked article never goes to the network, even
    // when its URL is set.
    if (parameters.isFromBookmark()) {
      return loadFromBookmark(parameters);
    }
    return loadFromNetwork(parameters);
  }

  protected abstract io.reactivex.Observable<ResponseModel<ArticleResponse>> loadFromNetwork(
      LoadDetailParameters parameters);

  protected abstract ResponseModel<ArticleResponse> parseResponse(final String response,
      final LoadDetailParameters parameters);

  /**
   * Each call creates a fresh BookmarkArticleLoader, so its subject holds only this query's
   * result. A failed lookup keeps its exception and carries no data.
   */
  private io.reactivex.Observable<ResponseModel<ArticleResponse>> loadFromBookmark(
      final LoadDetailParameters parameters) {
    return new BookmarkArticleLoader(context)
        .fetchBookmark(parameters)
        .map(
            new io.reactivex.functions.Function<ResponseModel<String>, ResponseModel<ArticleResponse>>() {
              @Override
              public ResponseModel<ArticleResponse> apply(final ResponseModel<String> response)
                  throws Exception {
                if (response.isSuccess()) {
                  return parseResponse(response.getData(), parameters);
                } else {
                  return ResponseModel.createResponse(false, null, response.getException());
                }
              }
            })
        .subscribeOn(scheduler)
        .observeOn(scheduler)
        ;
  }


}
