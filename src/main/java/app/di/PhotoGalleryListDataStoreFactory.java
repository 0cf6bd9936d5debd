/*
 * Supplies the PhotoGalleryListDataStore interface from a PhotoGalleryListDataStoreImpl given by a
 * provider. ArticleShowModule does the conversion, and the result is null-checked before it is
 * returned. Every get() repeats both steps, because this factory stores no result.
 */
package app.di;

import app.photogallery.PhotoGalleryListDataStoreImpl;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore;

public final class PhotoGalleryListDataStoreFactory implements dagger.internal.Factory<PhotoGalleryListDataStore> {
  private final ArticleShowModule module;
  /**
   * Called once per get(), so each request for the interface also requests a new implementation
   * from this provider.
   */
  private final dagger.internal.Provider<PhotoGalleryListDataStoreImpl> providerProvider;

  public PhotoGalleryListDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryListDataStoreImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoGalleryListDataStore get() {
    // Delegates to the static method, so the path with a factory and the direct static path behave
    // the same.
    return provideGalleryListDataStore(module, providerProvider.get());
  }

  /**
   * Wraps the constructor with no extra checks; the module and the provider are stored as given.
   */
  public static PhotoGalleryListDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryListDataStoreImpl> providerProvider) {
    return new PhotoGalleryListDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoGalleryListDataStore provideGalleryListDataStore(ArticleShowModule module,
      PhotoGalleryListDataStoreImpl provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoGalleryListDataStore(provider));
  }
}
