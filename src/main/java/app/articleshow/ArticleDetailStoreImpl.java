/*
 * Loads an article's details by choosing a loader from the article show type in the parameters and
 * returning that loader's observable. Movie and photo types get their own loaders. Every other
 * type, including a null type, falls through to the news loader. A fresh loader is created on each
 * call and receives the store's context, request helper and background scheduler.
 */
package app.articleshow;

import android.content.Context;

import com.fentatro.dorlavia.DetailBackgroundThreadScheduler;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;

import app.article.detail.MovieArticleLoader;
import app.article.detail.NewsArticleLoader;
import app.article.detail.PhotoDetailLoader;
import app.volley.VolleyRequestHelper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ArticleDetailStoreImpl implements ArticleDetailStore {

    private final Context context;
    private final VolleyRequestHelper detailRepository;
    private final Scheduler scheduler;

    /**
     * The scheduler is the one qualified as the detail background scheduler, and it is passed
     * unchanged to whichever loader handles a request.
     */
    public ArticleDetailStoreImpl(Context context, VolleyRequestHelper repository, @DetailBackgroundThreadScheduler Scheduler backgroundScheduler) {
        this.context = context;
        detailRepository = repository;
        scheduler = backgroundScheduler;
    }

    @Override
    public Observable<ResponseModel<ArticleResponse>> loadDetail(LoadDetailParameters parameters) {
        if (parameters.getArticleShowType() == ArticleShowType.movie) {
            return loadMovieArticle(parameters);
        } else if (parameters.getArticleShowType() == ArticleShowType.photo) {
            return loadPhotoArticle(parameters);
        }
        return loadStandardArticle(parameters);
    }

    private Observable<ResponseModel<ArticleResponse>> loadStandardArticle(LoadDetailParameters parameters) {
        // A new loader per request means no loader instance is shared between two loads.
        NewsArticleLoader detailLoader = new NewsArticleLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

    private Observable<ResponseModel<ArticleResponse>> loadMovieArticle(LoadDetailParameters parameters) {
        MovieArticleLoader detailLoader = new MovieArticleLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

    private Observable<ResponseModel<ArticleResponse>> loadPhotoArticle(LoadDetailParameters parameters) {
        PhotoDetailLoader detailLoader = new PhotoDetailLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

}
