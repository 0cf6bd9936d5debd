/*
 * Exposes a PhotoGalleryInlineBannerStore as the PhotoGalleryInlineBannerDataStore interface.
 * get() fetches the concrete store from its provider and then has ArticleShowModule convert it. A
 * null from the module becomes a NullPointerException through the Dagger check instead of being
 * returned. Nothing is remembered between calls, so a fresh or shared instance depends on how the
 * provider and the module are scoped.
 */
package app.di;

import com.fentatro.dorlavia.gateway.store.photoshow.fetch.PhotoGalleryInlineBannerDataStore;
import photogallery.inline.PhotoGalleryInlineBannerStore;

public final class PhotoGalleryInlineBannerDataStoreFactory implements dagger.internal.Factory<PhotoGalleryInlineBannerDataStore> {
  private final ArticleShowModule module;
  /**
   * Resolved inside each get() call, not at construction, so building the graph does not build the
   * banner store.
   */
  private final dagger.internal.Provider<PhotoGalleryInlineBannerStore> providerProvider;

  public PhotoGalleryInlineBannerDataStoreFactory(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryInlineBannerStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PhotoGalleryInlineBannerDataStore get() {
    // The order is provider first, then module. Whatever the provider returns is what the module
    // receives.
    return provideInlineBannerDataStore(module, providerProvider.get());
  }

  /**
   * Does the same as the constructor.
   */
  public static PhotoGalleryInlineBannerDataStoreFactory create(ArticleShowModule module,
      dagger.internal.Provider<PhotoGalleryInlineBannerStore> providerProvider) {
    return new PhotoGalleryInlineBannerDataStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PhotoGalleryInlineBannerDataStore provideInlineBannerDataStore(
      ArticleShowModule module, PhotoGalleryInlineBannerStore provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePhotoGalleryInlineBannerDataStore(provider));
  }
}
