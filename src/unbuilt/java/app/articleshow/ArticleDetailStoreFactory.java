package app.articleshow;

import android.content.Context;

import dc.d_2;
import dc.h_2;
import app.volley.VolleyRequestHelper;

import Lc.j_2;

/**
 * Supplies ArticleDetailStoreImpl from its three providers.
 */
public final class ArticleDetailStoreFactory implements d_2<ArticleDetailStoreImpl> {
    private final h_2<Context> contextProvider;
    private final h_2<VolleyRequestHelper> repositoryProvider;
    private final h_2<j_2> schedulerProvider;

    public ArticleDetailStoreFactory(h_2<Context> contextProvider, h_2<VolleyRequestHelper> repositoryProvider, h_2<j_2> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Every call asks each provider again and builds a new store. Nothing is cached here.
     */
    @Override
    public ArticleDetailStoreImpl get() {
        return newInstance(contextProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }

    public static ArticleDetailStoreFactory create(h_2<Context> contextProvider, h_2<VolleyRequestHelper> repositoryProvider, h_2<j_2> schedulerProvider) {
        return new ArticleDetailStoreFactory(contextProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Builds a store directly from values, without going through the providers.
     */
    public static ArticleDetailStoreImpl newInstance(Context context, VolleyRequestHelper repository, j_2 backgroundScheduler) {
        return new ArticleDetailStoreImpl(context, repository, backgroundScheduler);
    }
}
