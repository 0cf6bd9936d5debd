/*
 * Turns a DefaultCalnoNorStore into the CalnoNorDataStore interface through ArticleShowModule.
 * Each get() first pulls a dependency from the provider and then passes it to the static provide
 * method, which calls the module and null-checks the result. The factory holds no result between
 * calls.
 */
package app.di;

import app.calnonor.DefaultCalnoNorStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;

/**
 * Supplies a CalnoNorDataStore by passing a DefaultCalnoNorStore to
 * ArticleShowModule.
 */
public final class CalnoNorDataStoreFactory implements dagger.internal.Factory<CalnoNorDataStore> {
  private final ArticleShowModule module;
  /**
   * Only read inside get(), so the store is not built until a CalnoNorDataStore is actually
   * requested.
   */
  private final dagger.internal.Provider<DefaultCalnoNorStore> providerProvider;

  public CalnoNorDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<DefaultCalnoNorStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public CalnoNorDataStore get() {
    // The provider is called before the module, so a failure while building the store surfaces
    // here before the module runs.
    return provideCalnoNorDataStore(module, providerProvider.get());
  }

  /**
   * Does the same as calling the constructor.
   */
  public static CalnoNorDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<DefaultCalnoNorStore> providerProvider) {
    return new CalnoNorDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CalnoNorDataStore provideCalnoNorDataStore(
      ArticleShowModule module, DefaultCalnoNorStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCalnoNorDataStore(provider));
  }
}
