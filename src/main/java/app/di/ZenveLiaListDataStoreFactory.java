/*
 * Resolves a ZenveLiaListRepository on each get() and returns it as ZenveLiaListDataStore through
 * ArticleShowModule.provideZenveLiaListDataStore.
 */
package app.di;

import app.zenvelia.ZenveLiaListRepository;
import com.fentatro.dorlavia.gateway.store.ZenveLiaListDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ZenveLiaListDataStore. The module hands back the
 * ZenveLiaListRepository it receives, so the repository's provider alone decides whether
 * callers share one instance.
 */
public final class ZenveLiaListDataStoreFactory
    implements Factory<ZenveLiaListDataStore> {
  private final ArticleShowModule articleShowModule;

  /**
   * Called exactly once per get(), and its result is the only input the module method sees.
   */
  private final Provider<ZenveLiaListRepository> zenveLiaListRepositoryProvider;

  public ZenveLiaListDataStoreFactory(
      ArticleShowModule articleShowModule,
      Provider<ZenveLiaListRepository> zenveLiaListRepositoryProvider) {
    this.articleShowModule = articleShowModule;
    this.zenveLiaListRepositoryProvider = zenveLiaListRepositoryProvider;
  }

  /**
   * A null repository flows through the module unchanged and is turned into a NullPointerException
   * by the precondition check here.
   */
  public static ZenveLiaListDataStore proxyProvideZenveLiaListDataStore(
      ArticleShowModule instance,
      ZenveLiaListRepository zenveLiaListRepositoryParam) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideZenveLiaListDataStore(
            zenveLiaListRepositoryParam));
  }

  /**
   * Only stores its arguments, so no repository is requested until get() is first called.
   */
  public static ZenveLiaListDataStoreFactory create(
      ArticleShowModule articleShowModule,
      Provider<ZenveLiaListRepository> zenveLiaListRepositoryProvider) {
    return new ZenveLiaListDataStoreFactory(
        articleShowModule, zenveLiaListRepositoryProvider);
  }

  @Override
  public ZenveLiaListDataStore get() {
    return proxyProvideZenveLiaListDataStore(
        articleShowModule, zenveLiaListRepositoryProvider.get());
  }
}
