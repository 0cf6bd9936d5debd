package app.di;

import android.content.Context;

import com.fentatro.dorlavia.gateway.store.FavouritePublicationStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies FavouritePublicationStore. Each get() makes the module construct a new
 * FavouritePublicationStoreImpl with the Context the provider returns.
 */
public final class FavouritePublicationStoreFactory implements d_2<FavouritePublicationStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<Context> contextProvider;

  public FavouritePublicationStoreFactory(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    this.articleShowModule = articleShowModule;
    this.contextProvider = contextProvider;
  }

  public static FavouritePublicationStoreFactory create(
      ArticleShowModule articleShowModule, h_2<Context> contextProvider) {
    return new FavouritePublicationStoreFactory(articleShowModule, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static FavouritePublicationStore proxyProvideFavouritePublicationStore(
      ArticleShowModule instance, Context contextParam) {
    return g_2.e(
        instance.provideFavouritePublicationStore(contextParam));
  }

  @Override
  public FavouritePublicationStore get() {
    return proxyProvideFavouritePublicationStore(articleShowModule, contextProvider.get());
  }
}
