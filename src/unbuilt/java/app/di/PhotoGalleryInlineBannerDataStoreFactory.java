package app.di;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore;
import photogallery.inline.PhotoGalleryInlineBannerStore;

/**
 * Supplies a PhotoGalleryInlineBannerDataStore by passing a PhotoGalleryInlineBannerStore to
 * ArticleShowModule.
 */
public final class PhotoGalleryInlineBannerDataStoreFactory implements dc.d_2<PhotoGalleryInlineBannerDataStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PhotoGalleryInlineBannerStore> providerProvider;

  public PhotoGalleryInlineBannerDataStoreFactory(ArticleShowModule module,
      dc.h_2<PhotoGalleryInlineBannerStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoGalleryInlineBannerDataStore get() {
    return provideInlineBannerDataStore(module, providerProvider.get());
  }

  public static PhotoGalleryInlineBannerDataStoreFactory create(ArticleShowModule module,
      dc.h_2<PhotoGalleryInlineBannerStore> providerProvider) {
    return new PhotoGalleryInlineBannerDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoGalleryInlineBannerDataStore provideInlineBannerDataStore(
      ArticleShowModule module, PhotoGalleryInlineBannerStore provider) {
    return dc.g_2.e(module.providePhotoGalleryInlineBannerDataStore(provider));
  }
}
