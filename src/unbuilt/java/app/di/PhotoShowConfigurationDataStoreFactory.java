package app.di;

import app.photoshow.data.PhotoShowConfigurationStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore;

/**
 * Supplies a PhotoShowConfigurationDataStore by passing a PhotoShowConfigurationStore to
 * ArticleShowModule.
 */
public final class PhotoShowConfigurationDataStoreFactory implements dc.d_2<PhotoShowConfigurationDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PhotoShowConfigurationStore> providerProvider;

  public PhotoShowConfigurationDataStoreFactory(ArticleShowModule module,
      dc.h_2<PhotoShowConfigurationStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoShowConfigurationDataStore get() {
    return providePhotoShowConfigurationDataStore(module, providerProvider.get());
  }

  public static PhotoShowConfigurationDataStoreFactory create(ArticleShowModule module,
      dc.h_2<PhotoShowConfigurationStore> providerProvider) {
    return new PhotoShowConfigurationDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoShowConfigurationDataStore providePhotoShowConfigurationDataStore(
      ArticleShowModule module, PhotoShowConfigurationStore provider) {
    return dc.g_2.e(module.providePhotoShowConfigurationDataStore(provider));
  }
}
