/*
 * Supplies FavouritePublicationStore by resolving a Context and passing it to
 * ArticleShowModule.provideFavouritePublicationStore, which constructs a new
 * FavouritePublicationStoreImpl. The factory caches nothing, so repeated get() calls produce
 * separate store objects unless a scoping wrapper is placed around it.
 */
package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FavouritePublicationStoreFactory implements Factory<FavouritePublicationStore> {
  private final ArticleShowModule articleShowModule;

  private final Provider<Context> contextProvider;

  public FavouritePublicationStoreFactory(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static FavouritePublicationStoreFactory create(
      ArticleShowModule articleShowModule, Provider<Context> contextProvider) {
    return new FavouritePublicationStoreFactory(articleShowModule, contextProvider);
  }

  /**
   * Static form of get() for callers that already hold a Context; it rejects a null result.
   */
  public static FavouritePublicationStore proxyProvideFavouritePublicationStore(
      ArticleShowModule instance, Context contextParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFavouritePublicationStore(contextParam));
  }

  @Override
  public FavouritePublicationStore get() {
    return proxyProvideFavouritePublicationStore(articleShowModule, contextProvider.get());
  }
}
