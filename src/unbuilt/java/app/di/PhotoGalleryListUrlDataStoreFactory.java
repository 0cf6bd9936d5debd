package app.di;

import app.photogallery.PhotoGalleryListUrlDataStoreImpl;
import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryListUrlDataStore;

/**
 * Supplies a PhotoGalleryListUrlDataStore by passing a PhotoGalleryListUrlDataStoreImpl to
 * ArticleShowModule.
 */
public final class PhotoGalleryListUrlDataStoreFactory implements dc.d_2<PhotoGalleryListUrlDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PhotoGalleryListUrlDataStoreImpl> providerProvider;

  public PhotoGalleryListUrlDataStoreFactory(ArticleShowModule module,
      dc.h_2<PhotoGalleryListUrlDataStoreImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoGalleryListUrlDataStore get() {
    return provideGalleryListUrlDataStore(module, providerProvider.get());
  }

  public static PhotoGalleryListUrlDataStoreFactory create(ArticleShowModule module,
      dc.h_2<PhotoGalleryListUrlDataStoreImpl> providerProvider) {
    return new PhotoGalleryListUrlDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoGalleryListUrlDataStore provideGalleryListUrlDataStore(
      ArticleShowModule module, PhotoGalleryListUrlDataStoreImpl provider) {
    return dc.g_2.e(module.providePhotoGalleryListUrlDataStore(provider));
  }
}
