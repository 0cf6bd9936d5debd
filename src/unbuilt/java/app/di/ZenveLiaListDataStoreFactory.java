package app.di;

import app.zenvelia.ZenveLiaListRepository;
import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;
import dc.d_2;
import dc.g_2;
import dc.h_2;

/**
 * Supplies ZenveLiaListDataStore. The module hands back the
 * ZenveLiaListRepository it receives, so the repository's provider alone decides whether
 * callers share one instance.
 */
public final class ZenveLiaListDataStoreFactory
    implements d_2<ZenveLiaListDataStore> {
  private final ArticleShowModule articleShowModule;

  private final h_2<ZenveLiaListRepository> zenveLiaListRepositoryProvider;

  public ZenveLiaListDataStoreFactory(
      ArticleShowModule articleShowModule,
      h_2<ZenveLiaListRepository> zenveLiaListRepositoryProvider) {
    this.articleShowModule = articleShowModule;
    this.zenveLiaListRepositoryProvider = zenveLiaListRepositoryProvider;
  }

  /**
   * Static form that takes the repository itself, for callers where it is already resolved.
   */
  public static ZenveLiaListDataStore proxyProvideZenveLiaListDataStore(
      ArticleShowModule instance,
      ZenveLiaListRepository zenveLiaListRepositoryParam) {
    return g_2.e(
        instance.provideZenveLiaListDataStore(
            zenveLiaListRepositoryParam));
  }

  public static ZenveLiaListDataStoreFactory create(
      ArticleShowModule articleShowModule,
      h_2<ZenveLiaListRepository> zenveLiaListRepositoryProvider) {
    return new ZenveLiaListDataStoreFactory(
        articleShowModule, zenveLiaListRepositoryProvider);
  }

  @Override
  public ZenveLiaListDataStore get() {
    return proxyProvideZenveLiaListDataStore(
        articleShowModule, zenveLiaListRepositoryProvider.get());
  }
}
