/*
 * Dagger factory that creates a new ArticleDetailStoreImpl on each get call. It pulls the context,
 * request helper and scheduler from their providers at that moment rather than when the factory is
 * built.
 */
package app.articleshow;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.volley.VolleyRequestHelper;

import io.reactivex.Scheduler;

public final class ArticleDetailStoreFactory implements Factory<ArticleDetailStoreImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<VolleyRequestHelper> repositoryProvider;
    private final Provider<Scheduler> schedulerProvider;

    public ArticleDetailStoreFactory(Provider<Context> contextProvider, Provider<VolleyRequestHelper> repositoryProvider, Provider<Scheduler> schedulerProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public ArticleDetailStoreImpl get() {
        // Providers are resolved on every call, so each instance receives whatever they supply at
        // that time.
        return newInstance(contextProvider.get(), repositoryProvider.get(), schedulerProvider.get());
    }

    public static ArticleDetailStoreFactory create(Provider<Context> contextProvider, Provider<VolleyRequestHelper> repositoryProvider, Provider<Scheduler> schedulerProvider) {
        return new ArticleDetailStoreFactory(contextProvider, repositoryProvider, schedulerProvider);
    }

    /**
     * Static entry point that bypasses the providers, for callers that already hold the three
     * dependencies.
     */
    public static ArticleDetailStoreImpl newInstance(Context context, VolleyRequestHelper repository, Scheduler backgroundScheduler) {
        return new ArticleDetailStoreImpl(context, repository, backgroundScheduler);
    }
}
