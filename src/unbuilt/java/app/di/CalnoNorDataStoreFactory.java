package app.di;

import app.calnonor.DefaultCalnoNorStore;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;

/**
 * Supplies a CalnoNorDataStore by passing a DefaultCalnoNorStore to
 * ArticleShowModule.
 */
public final class CalnoNorDataStoreFactory implements dc.d_2<CalnoNorDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<DefaultCalnoNorStore> providerProvider;

  public CalnoNorDataStoreFactory(ArticleShowModule module,
      dc.h_2<DefaultCalnoNorStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public CalnoNorDataStore get() {
    return provideCalnoNorDataStore(module, providerProvider.get());
  }

  public static CalnoNorDataStoreFactory create(ArticleShowModule module,
      dc.h_2<DefaultCalnoNorStore> providerProvider) {
    return new CalnoNorDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static CalnoNorDataStore provideCalnoNorDataStore(
      ArticleShowModule module, DefaultCalnoNorStore provider) {
    return dc.g_2.e(module.provideCalnoNorDataStore(provider));
  }
}
