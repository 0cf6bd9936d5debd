/*
 * Exposes the PhotoGalleryListUrlDataStore interface by passing a PhotoGalleryListUrlDataStoreImpl
 * through ArticleShowModule. Each get() fetches the implementation from the provider, calls the
 * module, and the Dagger check rejects a null result. The factory has no state besides its two
 * final fields, so repeated calls depend on the provider and the module alone.
 */
package app.di;

import app.photogallery.PhotoGalleryListUrlDataStoreImpl;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore;

public final class PhotoGalleryListUrlDataStoreFactory implements dagger.internal.Factory<PhotoGalleryListUrlDataStore> {
  private final ArticleShowModule module;
  /**
   * Not read in the constructor; the implementation is built only when get() runs.
   */
  private final dagger.internal.Provider<PhotoGalleryListUrlDataStoreImpl> providerProvider;

  public PhotoGalleryListUrlDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryListUrlDataStoreImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoGalleryListUrlDataStore get() {
    // One provider call and one module call per invocation, with no caching between them.
    return provideGalleryListUrlDataStore(module, providerProvider.get());
  }

  /**
   * Static alternative to new, with identical behaviour.
   */
  public static PhotoGalleryListUrlDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryListUrlDataStoreImpl> providerProvider) {
    return new PhotoGalleryListUrlDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoGalleryListUrlDataStore provideGalleryListUrlDataStore(
      ArticleShowModule module, PhotoGalleryListUrlDataStoreImpl provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoGalleryListUrlDataStore(provider));
  }
}
