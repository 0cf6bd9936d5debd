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

import Lc.e_2;
import Lc.j_2;

/**
 * Picks a loader by article type. All loaders share the same request helper and background
 * scheduler.
 */
public class ArticleDetailStoreImpl implements ArticleDetailStore {

    private final Context context;
    private final VolleyRequestHelper detailRepository;
    private final j_2 scheduler;

    public ArticleDetailStoreImpl(Context context, VolleyRequestHelper repository, @DetailBackgroundThreadScheduler j_2 backgroundScheduler) {
        this.context = context;
        detailRepository = repository;
        scheduler = backgroundScheduler;
    }

    /**
     * Any type other than movie or photo, including null, falls through to the standard news
     * loader.
     */
    @Override
    public e_2<ResponseModel<ArticleResponse>> loadDetail(LoadDetailParameters parameters) {
        if (parameters.getArticleShowType() == ArticleShowType.movie) {
            return loadMovieArticle(parameters);
        } else if (parameters.getArticleShowType() == ArticleShowType.photo) {
            return loadPhotoArticle(parameters);
        }
        return loadStandardArticle(parameters);
    }

    /**
     * A new loader is built for every request, so no loader state carries over between articles.
     */
    private e_2<ResponseModel<ArticleResponse>> loadStandardArticle(LoadDetailParameters parameters) {
        NewsArticleLoader detailLoader = new NewsArticleLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

    private e_2<ResponseModel<ArticleResponse>> loadMovieArticle(LoadDetailParameters parameters) {
        MovieArticleLoader detailLoader = new MovieArticleLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

    private e_2<ResponseModel<ArticleResponse>> loadPhotoArticle(LoadDetailParameters parameters) {
        PhotoDetailLoader detailLoader = new PhotoDetailLoader(context, detailRepository, scheduler);
        return detailLoader.load(parameters);
    }

}
