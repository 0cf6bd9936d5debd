package app.di;

import app.publication.PublicationInformationParams;
import com.fentatro.dorlavia.gateway.store.PublicationInformationDataStore;

/**
 * Supplies a PublicationInformationDataStore by passing PublicationInformationParams to
 * ArticleShowModule.
 */
public final class PublicationInformationDataStoreFactory implements dc.d_2<PublicationInformationDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PublicationInformationParams> proParamsProvider;

  public PublicationInformationDataStoreFactory(ArticleShowModule module,
      dc.h_2<PublicationInformationParams> proParamsProvider) {
    this.module = module;
    this.proParamsProvider = proParamsProvider;
  }

  /**
   * This reads proParamsProvider on every call, so each call asks the module again.
   */
  @Override
  public PublicationInformationDataStore get() {
    return providePublicationInformationDataStore(module, proParamsProvider.get());
  }

  public static PublicationInformationDataStoreFactory create(ArticleShowModule module,
      dc.h_2<PublicationInformationParams> proParamsProvider) {
    return new PublicationInformationDataStoreFactory(module, proParamsProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PublicationInformationDataStore providePublicationInformationDataStore(
      ArticleShowModule module, PublicationInformationParams proParams) {
    return dc.g_2.e(module.providePublicationInformationDataStore(proParams));
  }
}
