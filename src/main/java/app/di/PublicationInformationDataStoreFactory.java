/*
 * Builds the PublicationInformationDataStore interface from PublicationInformationParams. Each
 * get() pulls the params from the provider, ArticleShowModule turns them into the store, and a
 * null module result raises NullPointerException through the Dagger check. Because the params are
 * fetched each time, the store is built from whatever the provider returns at that moment.
 */
package app.di;

import app.publication.PublicationInformationParams;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

public final class PublicationInformationDataStoreFactory implements dagger.internal.Factory<PublicationInformationDataStore> {
  private final ArticleShowModule module;
  /**
   * Supplies parameters rather than a store; the module uses them to build the data store.
   */
  private final dagger.internal.Provider<PublicationInformationParams> proParamsProvider;

  public PublicationInformationDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PublicationInformationParams> proParamsProvider) {
    this.module = module;
    this.proParamsProvider = proParamsProvider;
  }

  @Override
  public PublicationInformationDataStore get() {
    // Params first, then the module, with nothing kept between calls.
    return providePublicationInformationDataStore(module, proParamsProvider.get());
  }

  /**
   * Forwards to the constructor unchanged.
   */
  public static PublicationInformationDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PublicationInformationParams> proParamsProvider) {
    return new PublicationInformationDataStoreFactory(module, proParamsProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PublicationInformationDataStore providePublicationInformationDataStore(
      ArticleShowModule module, PublicationInformationParams proParams) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePublicationInformationDataStore(proParams));
  }
}
