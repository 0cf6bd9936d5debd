package app.articleshow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.volley.VolleyRequestHelper;

import Lc.j_2;

/**
 * Supplies ArticleDetailStoreImpl from its three providers.
 */
public final class ArticleDetailStoreFactory implements Factory<ArticleDetailStoreImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> repositoryProvider;
    private final Provider<j_2> schedulerProvider;

    public ArticleDetailStoreFactory(Provider<Context> contextProvider, Provider<VolleyRequestHelper> repositoryProvider, Provider<j_2> schedulerProvider) {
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

    public static ArticleDetailStoreFactory create(Provider<Context> contextProvider, Provider<VolleyRequestHelper> repositoryProvider, Provider<j_2> schedulerProvider) {
        return new ArticleDetailStoreFactory(contextProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Builds a store directly from values, without going through the providers.
     */
    public static ArticleDetailStoreImpl newInstance(Context context, VolleyRequestHelper repository, j_2 backgroundScheduler) {
        return new ArticleDetailStoreImpl(context, repository, backgroundScheduler);
    }
}
