package app.di;

import app.photoshow.PhotoBookmarkStore;
import com.fentatro.dorlavia.gateway.store.photoshow.bookmark.PhotoShowBookMarkStore;

/**
 * Supplies a PhotoShowBookMarkStore by passing a PhotoBookmarkStore to ArticleShowModule.
 */
public final class PhotoShowBookMarkStoreFactory implements dc.d_2<PhotoShowBookMarkStore> {
  private final ArticleShowModule module;
  private final dc.h_2<PhotoBookmarkStore> providerProvider;

  public PhotoShowBookMarkStoreFactory(ArticleShowModule module,
      dc.h_2<PhotoBookmarkStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  /**
   * This reads providerProvider on every call, so each call asks the module again.
   */
  @Override
  public PhotoShowBookMarkStore get() {
    return providePhotoShowBookMarkStore(module, providerProvider.get());
  }

  public static PhotoShowBookMarkStoreFactory create(ArticleShowModule module,
      dc.h_2<PhotoBookmarkStore> providerProvider) {
    return new PhotoShowBookMarkStoreFactory(module, providerProvider);
  }

  /**
   * The module result goes through dc.g_2.e before it is returned.
   */
  public static PhotoShowBookMarkStore providePhotoShowBookMarkStore(ArticleShowModule module,
      PhotoBookmarkStore provider) {
    return dc.g_2.e(module.providePhotoShowBookMarkStore(provider));
  }
}
