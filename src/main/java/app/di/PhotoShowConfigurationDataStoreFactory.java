/*
 * Exposes a PhotoShowConfigurationStore as the PhotoShowConfigurationDataStore interface. Each
 * get() pulls the store from the provider, hands it to ArticleShowModule, and checks that the
 * module result is not null. The factory keeps no cache, so sharing an instance across calls
 * depends on how the provider and the module are scoped.
 */
package app.di;

import app.photoshow.data.PhotoShowConfigurationStore;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoShowConfigurationDataStore;

public final class PhotoShowConfigurationDataStoreFactory implements dagger.internal.Factory<PhotoShowConfigurationDataStore> {
  private final ArticleShowModule module;
  /**
   * Evaluated lazily in get(); the constructor only stores the reference.
   */
  private final dagger.internal.Provider<PhotoShowConfigurationStore> providerProvider;

  public PhotoShowConfigurationDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PhotoShowConfigurationStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoShowConfigurationDataStore get() {
    // The static method does the real work, so this body stays a single delegation.
    return providePhotoShowConfigurationDataStore(module, providerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; neither argument is checked here.
   */
  public static PhotoShowConfigurationDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PhotoShowConfigurationStore> providerProvider) {
    return new PhotoShowConfigurationDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoShowConfigurationDataStore providePhotoShowConfigurationDataStore(
      ArticleShowModule module, PhotoShowConfigurationStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoShowConfigurationDataStore(provider));
  }
}
