package app.di;

import app.photogallery.PhotoGalleryListDataStoreImpl;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListDataStore;

/**
 * Supplies a PhotoGalleryListDataStore by passing a PhotoGalleryListDataStoreImpl to
 * ArticleShowModule.
 */
public final class PhotoGalleryListDataStoreFactory implements dc.d_2<PhotoGalleryListDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PhotoGalleryListDataStoreImpl> providerProvider;

  public PhotoGalleryListDataStoreFactory(ArticleShowModule module,
      dc.h_2<PhotoGalleryListDataStoreImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoGalleryListDataStore get() {
    return provideGalleryListDataStore(module, providerProvider.get());
  }

  public static PhotoGalleryListDataStoreFactory create(ArticleShowModule module,
      dc.h_2<PhotoGalleryListDataStoreImpl> providerProvider) {
    return new PhotoGalleryListDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoGalleryListDataStore provideGalleryListDataStore(ArticleShowModule module,
      PhotoGalleryListDataStoreImpl provider) {
    return dc.g_2.e(module.providePhotoGalleryListDataStore(provider));
  }
}
